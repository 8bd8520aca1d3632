package common;

/**
 * One of CodecRegistry's default constants.
 */
public class Mode {
}

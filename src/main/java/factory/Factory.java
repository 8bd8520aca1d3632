package factory;

/**
 * One of CodecRegistry's default constants.
 */
public class Factory {
}

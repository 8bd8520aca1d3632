package loader;

/**
 * One of CodecRegistry's default constants.
 */
public class Loader {
}

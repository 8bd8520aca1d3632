package parsing;

/**
 * One of CodecRegistry's default constants.
 */
public class Parser {
}

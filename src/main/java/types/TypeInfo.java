package types;

/**
 * One of CodecRegistry's default constants.
 */
public class TypeInfo {
}

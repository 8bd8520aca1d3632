package common;

/**
 * Which groups of positions get an ActiveDecoder.
 */
public final class DecoderFlags {
    public static final Setting PRIMARY_ENABLED = new Setting(Boolean.TRUE);
    public static final Setting SECONDARY_ENABLED = new Setting(Boolean.TRUE);
    public static final Setting SINGLE_ENABLED = new Setting(Boolean.TRUE);
    public static final Setting EXTENDED_ENABLED = new Setting(Boolean.TRUE);
}

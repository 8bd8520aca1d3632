package common;

/**
 * Keys of the client's flags.
 */
public final class ConfigFlags {
    public static final String TAG_PATTERN = "tag_pattern";
}

package common;

import java.util.regex.Pattern;

public final class CodecPatterns {
    /**
     * Names of software codecs.
     */
    public static final Pattern PATTERN = Pattern.compile("OMX\\.google.*");
}

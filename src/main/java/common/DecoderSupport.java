package common;

public final class DecoderSupport {
    public static final Setting ENABLED = new Setting(Boolean.TRUE);

    public static boolean isEnabled() {
        return (Boolean) ENABLED.get();
    }
}

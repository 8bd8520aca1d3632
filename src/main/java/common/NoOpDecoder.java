package common;

/**
 * The decoder for a position that is off: does nothing.
 */
public final class NoOpDecoder implements Decoder {
    @Override
    public void begin() {
    }

    @Override
    public void setCapabilities(int capabilities) {
    }

    @Override
    public void setTag(String tag) {
    }
}

package common;

public interface Decoder {
    void begin();

    void setCapabilities(int capabilities);

    void setTag(String tag);
}

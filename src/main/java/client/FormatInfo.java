package client;

public final class FormatInfo {
    public String tag;
}

// Stand-in for the FLAC library's availability check, which no registry here serves. Test class path only.
package androidx.media3.decoder.flac;

public final class FlacLibrary {
    /** Whether the native library counts as loaded. */
    public static boolean available = true;

    public static boolean isAvailable() {
        return available;
    }
}

// Stand-in for the FLAC library's extractor, which no registry here serves. Test class path only.
package androidx.media3.decoder.flac;

import common.ContainerExtractor;

public final class FlacExtractor implements ContainerExtractor {
    public final int flags;

    public FlacExtractor(int flags) {
        this.flags = flags;
    }
}

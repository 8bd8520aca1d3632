package common;

public interface CodecScorer {
    /**
     * Scores a CodecInfo: 1 for a software decoder, else 0.
     */
    int isSoftwareDecoder(Object o);
}

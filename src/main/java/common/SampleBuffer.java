package common;

/**
 * Holds a fixed number of samples.
 */
public final class SampleBuffer {
    public final short[] samples;

    public SampleBuffer(int count) {
        samples = new short[count];
    }
}

package common;

/**
 * A read-only view of a byte array.
 */
public final class ByteSequence {
    private final byte[] bytes;

    public ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public int size() {
        return bytes.length;
    }

    /**
     * Returns the byte at the index, signed.
     */
    public byte byteAt(int index) {
        return bytes[index];
    }
}

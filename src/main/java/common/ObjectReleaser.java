package common;

public interface ObjectReleaser {
    /**
     * Releases the object, a Releasable.
     */
    void release(Object o);
}

package common;

public interface Releasable {
    void release();
}

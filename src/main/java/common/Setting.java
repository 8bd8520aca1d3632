package common;

/**
 * A value that can be changed at run time.
 */
public final class Setting {
    private Object value;

    public Setting(Object value) {
        this.value = value;
    }

    public Object get() {
        return value;
    }

    public void set(Object value) {
        this.value = value;
    }
}

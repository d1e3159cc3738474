package app.value;

/**
 * Exposes a single int through getValue.
 */
public interface ValueHolder {
    /** Returns the wrapped value. */
    public int getValue();
}

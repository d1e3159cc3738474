package app.engage;

/**
 * Folds one more long field into a running hash code the way generated value classes do:
 * (accumulated + Long.hashCode(value)) * multiplier.
 */
public final class LongHashHelper {
    private LongHashHelper() {
    }

    public static int accumulate(long value, int accumulated, int multiplier) {
        return (accumulated + Long.hashCode(value)) * multiplier;
    }

    public static int hashCombine(long value, int accumulated, int multiplier) {
        return accumulate(value, accumulated, multiplier);
    }
}

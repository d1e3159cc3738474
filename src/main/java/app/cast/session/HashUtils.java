package app.cast.session;

/**
 * Folds one more field into a running hash code the way generated value classes do:
 * (accumulated + value) * multiplier.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int combine(int value, int accumulated, int multiplier) {
        return (accumulated + Integer.hashCode(value)) * multiplier;
    }

    public static int hashCombine(int value, int accumulated, int multiplier) {
        return combine(value, accumulated, multiplier);
    }
}

// Stand-in for the Airship SDK's JSON value (not served by any registry here).
package P6;

public final class e_2 {
    public final Object value;

    private e_2(Object value) {
        this.value = value;
    }

    /** Wraps an int. */
    public static e_2 I(int value) {
        return new e_2(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

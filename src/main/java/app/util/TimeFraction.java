/*
 * Immutable pair of longs rendered as numerator/denominator text, for example 1/30. The fraction
 * is not reduced and the denominator is not checked.
 */
package app.util;

public final class TimeFraction {
    public final long numerator;
    public final long denominator;

    public TimeFraction(long numerator, long denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public final String toString() {
        StringBuilder string = new StringBuilder();
        string.append(numerator).append("/").append(denominator);
        return string.toString();
    }
}

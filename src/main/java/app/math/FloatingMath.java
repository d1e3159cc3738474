/*
 * Tests whether a double is a whole number by reading its exponent and significand bits; zero
 * counts as whole.
 */
package app.math;

import com.google.common.base.Preconditions;

public final class FloatingMath
{
    // True when x is finite and has no fractional part.
    public static boolean isNormal(double x)
    {
        int exponent = Math.getExponent(x);
        boolean result = false;
        // Math.getExponent gives 1024 for infinity and NaN, so both fall through to false.
        if (exponent <= 1023)
        {
            if (x != 0.0)
            {
                Preconditions.checkArgument(Math.getExponent(x) <= 1023, "not a normal value");
                int significandExponent = Math.getExponent(x);
                long bits = Double.doubleToRawLongBits(x) & 0xfffffffffffffL;
                // significand with the implicit leading bit restored
                long significand = significandExponent == -1023 ? bits << 1 : bits | 0x10000000000000L;
                // A fraction remains when the lowest set significand bit lies below position 52 -
                // exponent; 1.5 has exponent 0 and lowest bit 51, so 1 > 0 returns false, while
                // 3.0 with exponent 1 gives 1 > 1, which is false, so it passes.
                if (52 - Long.numberOfTrailingZeros(significand) > Math.getExponent(x))
                {
                    return result;
                }
            }
            result = true;
        }
        return result;
    }

    public static final int ZERO;

    static
    {
        ZERO = 0;

        Math.log(2.0D);
    }
}

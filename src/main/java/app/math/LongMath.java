package app.math;

import app.media2.UnitTypeKt;
import app.numbers.NumberChecks;
import app.text.TextUtil;

import java.math.RoundingMode;

public final class LongMath
{
    public static long checkedAdd3(long a, long b)
    {
        long result = a + b;
        // Overflow needs a and b to share a sign and the result to flip it. Example:
        // Long.MAX_VALUE + 1 wraps to MIN_VALUE and fails both tests.
        if (((a ^ b) < 0L) | ((a ^ result) >= 0L))
        {
            return result;
        } else
        {
            String error = TextUtil.finishMessage(b, ")", UnitTypeKt.startMessage("overflow: checkedAdd(", a, ", "));

            throw new ArithmeticException(error);
        }
    }

    public static long divideRounded(long p, long q, RoundingMode mode)
    {

        // A null mode is rejected even when the division turns out exact.
        if (mode == null) {
            throw new NullPointerException();
        }

        // Java division truncates toward zero, so div already equals the DOWN result. q == 0
        // throws ArithmeticException here.
        long div = p / q;
        long rem = p - q * div;

        if (rem == 0)
        {
            return div;
        }
        // 1 when p and q share a sign and -1 otherwise: the sign of the exact quotient, which is
        // the direction away from zero.
        int signum = 1 | (int) ((p ^ q) >> (Long.SIZE - 1));
        boolean increment = false;
        switch (mode)
        {
            case UNNECESSARY:
                if (rem != 0)
                {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }

                return div;

            case FLOOR:
                // For a positive quotient, truncation already rounds down; a negative quotient
                // must step one lower.
                if (signum >= 0)
                {
                    return div;
                }
                increment = true;
                break;

            case CEILING:
                if (signum <= 0)
                {
                    return div;
                }
                increment = true;
                break;

            case UP:
                increment = true;
                break;

            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                long absRem = Math.abs(rem);
                // Compares |rem| with |q| - |rem| instead of doubling rem, which avoids overflow.
                // Example: 7/2 gives 1 - 1 = 0, an exact half.
                long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);

                if (cmpRemToHalfDivisor == 0)
                {
                    // Ties: HALF_UP moves away from zero, HALF_EVEN moves only when div is odd,
                    // HALF_DOWN stays. For 7/2 = 3.5, HALF_EVEN gives 4 and HALF_DOWN gives 3.
                    increment = mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div & 1) != 0);
                }
                else {
                    increment = cmpRemToHalfDivisor > 0;
                }
                break;

            case DOWN:
                return div;

            default:
                throw new AssertionError();
        }

        return increment ? (div + signum) : div;
    }

    public static long gcd(long a, long b)
    {
        // Both arguments must be nonnegative. gcd(0, 0) returns 0.
        NumberChecks.checkNonNegative(a, "a");
        NumberChecks.checkNonNegative(b, "b");
        if (a == 0)
        {
            return b;
        } else if (b == 0)
        {
            return a;
        }
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos; // divide out all 2s
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos; // divide out all 2s
        while (a != b) { // both a, b are odd
            long delta = a - b; // can't overflow, since a and b are nonnegative

            // if b > a, delta is negative: this is how we subtract the smaller number from the larger one without overflow
            long minDeltaOrZero = delta & (delta >> (Long.SIZE - 1)); // equivalent to Math.min(delta, 0)
            a = delta - minDeltaOrZero - minDeltaOrZero; // sets a to Math.abs(a - b)
            // a is now nonnegative and even
            b += minDeltaOrZero; // sets b to min(old a, b)
            a >>= Long.numberOfTrailingZeros(a); // divide out all 2s, since 2 doesn't divide b
        }
        // Restores the shared power of two. gcd(12, 18): the odd parts 3 and 9 reduce to 3, which
        // is shifted by min(2, 1) to give 6.
        return a << Math.min(aTwos, bTwos);
    }
    public static long saturatedMultiply(long a, long b) {
        // Counts redundant sign bits of both factors. Above 65 the product surely fits, and below
        // 64 it surely overflows.
        int leadingZeros =
                Long.numberOfLeadingZeros(a)
                        + Long.numberOfLeadingZeros(~a)
                        + Long.numberOfLeadingZeros(b)
                        + Long.numberOfLeadingZeros(~b);
        if (leadingZeros > Long.SIZE + 1) {
            return a * b;
        }
        // the return value if we will overflow (which we calculate by overflowing a long :) )
        long limit = Long.MAX_VALUE + ((a ^ b) >>> (Long.SIZE - 1));
        // a < 0 with b == MIN_VALUE always overflows, and the division check below cannot catch a
        // = -1.
        if (leadingZeros < Long.SIZE | (a < 0 & b == Long.MIN_VALUE)) {
            // overflow
            return limit;
        }
        long result = a * b;
        // For borderline sizes, dividing back reveals any wrapped product.
        if (a != 0 && result / a != b) {
            return limit;
        }
        return result;
    }
}

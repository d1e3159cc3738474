/*
 * Adds two ints exactly in long arithmetic and throws ArithmeticException, naming both operands,
 * when the sum does not fit an int.
 */
package app.math;

import app.engage.MessageFormatter;

public final class IntMath
{
    public static int checkedAdd2(int a, int b)
    {
        long result = (long) a + (long) b;
        int i = (int) result;
        // The cast changes the value only on overflow, e.g. 2147483647 + 1 narrows to -2147483648.
        if (i != result)
        {
            String errorMessage = MessageFormatter.concat("overflow: checkedAdd(", a, ", ", b, ")");

            throw new ArithmeticException(errorMessage);
        } else
        {
            return i;
        }
    }
}

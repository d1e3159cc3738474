package app.util;

import android.graphics.RectF;
import android.util.Rational;
import android.util.Size;

import java.util.Comparator;

import app.pool.LayoutUtils;
import sizing.SizeUtils;

/** A helper for util {@link Rational}. */
public final class AspectRatios {

    /** A width/height constants that indicates landscape style 4:3. */
    public static final Rational RATIO_4_3 = new Rational(4, 3);

    /** A width/height constants that indicates portrait style 3:4. */
    public static final Rational RATIO_3_4 = new Rational(3, 4);

    /** A width/height constants that indicates landscape style 16:9. */
    public static final Rational RATIO_16_9 = new Rational(16, 9);

    /** A width/height constants that indicates portrait style 9:16. */
    public static final Rational RATIO_9_16 = new Rational(9, 16);

    /**
     * Returns whether the {@link Size} has compatible ratio with the given {@link Rational}.
     * Compatible means either the width or height is fully divisible by 16 and the calculated
     * length by the given ratio is inside the allowed range.
     *
     * @param rational The ratio to check. Returns false directly when the value is null.
     * @param size     The resolution size.
     * @return Whether the given resolution is in the given aspect ratio.
     */
    public static boolean isCompatibleRatio(Rational rational, Size size) {
        if (rational == null) {
            return false;
        }
        // An exact match returns before the minimum-area check. Rational stores reduced values, so
        // 1920x1080 equals 16:9 here.
        if (rational.equals(new Rational(size.getWidth(), size.getHeight()))) {
            return true;
        }
        int width = size.getWidth();
        int height = size.getHeight();
        // Sizes below the area of SizeUtils.MINIMUM_SIZE are rejected unless they matched exactly
        // above.
        if (width * height < SizeUtils.getArea(SizeUtils.MINIMUM_SIZE)) {
            return false;
        }
        // Swapping numerator and denominator lets a width be turned into an expected height.
        Rational rotated = new Rational(rational.getDenominator(), rational.getNumerator());
        // When both sides are multiples of 16, either side may be the padded one, so the other
        // side is first reduced by 16. For example, 1920x1088 at 16:9 gives 1072*16/9 ≈ 1905.8,
        // which lies inside (1904, 1936).
        if (width % 16 == 0 && height % 16 == 0) {
            return isWithinRatioRange(Math.max(0, height - 16), width,
                    rational)
                    || isWithinRatioRange(Math.max(0, width - 16), height,
                    rotated);
        } else if (width % 16 == 0) {
            // Only the width is aligned, so it is checked against the value derived from the
            // unreduced height.
            return isWithinRatioRange(height, width, rational);
        } else if (height % 16 == 0) {
            // Only the height is aligned, so it is checked against the value derived from the
            // width.
            return isWithinRatioRange(width, height, rotated);
        }
        // Neither side is a multiple of 16, so only the exact match above can succeed.
        return false;
    }

    /**
     * Returns whether the calculated length is inside the range of the length with tolerance.
     *
     * @param value     The value to calculate the other length.
     * @param length    The length to check whether inside the range.
     * @param rational  The aspect ratio.
     * @return Whether the calculated length is inside the range
     */
    public static boolean isWithinRatioRange(int value, int length, Rational rational) {
        // Callers must pass a length that is a multiple of 16.
        LayoutUtils.checkArgument(length % 16 == 0);
        // The product is computed in int before the cast, so only the division keeps a fraction.
        double targetLength = (double) (rational.getNumerator() * value) / rational
                .getDenominator();
        // Both bounds are exclusive and the lower one is floored at 0. A length of 1920 accepts
        // derived values in (1904, 1936).
        return targetLength > Math.max(0, length - 16)
                && targetLength < length + 16;
    }

    /**
     * Orders ratios by their rect, fitted to the reference ratio, against the target rect:
     * ratios whose rect covers the target rect come first, the smaller one first; if none
     * covers it, the one with the larger overlap comes first.
     */
    public static final class AspectRatioComparator implements Comparator<Rational> {
        public final Rational targetRatio;

        public final RectF targetRect;

        public AspectRatioComparator(Rational sourceRatio, Rational targetRatio) {
            // A null target falls back to 4:3. It must be assigned before toRectF runs, because
            // toRectF reads it.
            this.targetRatio = targetRatio == null ? RATIO_4_3 : targetRatio;

            this.targetRect = toRectF(sourceRatio);
        }

        @Override
        public final int compare(Rational ratio1, Rational ratio2) {
            // Equal ratios return 0 early, which keeps compare consistent with equals.
            if (ratio1.equals(ratio2)) {
                return 0;
            }

            RectF rect1 = toRectF(ratio1);
            RectF rect2 = toRectF(ratio2);
            // Check whether each rect covers the target rect.
            final boolean r_1Intersects = (rect1.width() >= targetRect.width() && rect1.height()
                    >= targetRect.height());
            final boolean r_2Intersects = (rect2.width() >= targetRect.width() && rect2.height()
                    >= targetRect.height());

            // Results are signs of float differences, so tiny area gaps still give -1 or 1. In the
            // last branch the sign is negated so the larger overlap sorts first.
            if (r_1Intersects && r_2Intersects) {
                // Both intersect with each other and choose the ratio with smaller size.
                return (int) Math.signum(rect1.width() * rect1.height()
                        - rect2.width() * rect2.height());
            } else if (r_1Intersects) {
                // Only ratio 1 intersects and choose it.
                return -1;
            } else if (r_2Intersects) {
                // Only ratio 2 intersects and choose it.
                return 1;
            } else {
                // Neither intersects. Choose the one which has a larger intersection if placed
                // parallel with the target RectF.
                return -(int) Math.signum(overlapArea(rect1, targetRect)
                        - overlapArea(rect2, targetRect));
            }
        }

        /** Calculates the overlap area between two rectangles. */
        public static float overlapArea(RectF rect1, RectF rect2) {
            // This assumes both rects share their top-left corner, as every rect from toRectF does
            // at (0, 0).
            float width = rect1.width() < rect2.width() ? rect1.width() : rect2.width();
            float height = rect1.height() < rect2.height() ? rect1.height() : rect2.height();
            return width * height;
        }

        /**
         * Fits the ratio inside the target ratio's box: a wider ratio keeps the target width, a
         * narrower one keeps its height. With 4:3, 16:9 gives 4 x 2.25 and 1:1 gives 3 x 3.
         */
        public final RectF toRectF(Rational ratio) {
            float ratioFloat = ratio.floatValue();
            if (ratioFloat == targetRatio.floatValue()) {
                return new RectF(0, 0, targetRatio.getNumerator(), targetRatio.getDenominator());
            } else if (ratio.floatValue() > targetRatio.floatValue()) {
                return new RectF(0, 0, targetRatio.getNumerator(),
                        (float) ratio.getDenominator() * targetRatio.getNumerator() / ratio
                                .getNumerator());
            } else {
                return new RectF(0, 0,
                        (float) ratio.getNumerator() * targetRatio.getDenominator() / ratio
                                .getDenominator(),
                        targetRatio.getDenominator());
            }
        }
    }
}

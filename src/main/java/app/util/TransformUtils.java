package app.util;

import app.engage.MessageFormatter;
import app.pool.LayoutUtils;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

/**
 * Utility functions for transform calculation.
 */
public final class TransformUtils {

    /**
     * Normalized rect.
     *
     * <p> A normalized rect describes a rect with left-top as (-1, -1) and right-bottom as (1,
     * 1).
     */
    public static final RectF NORMALIZED_RECT = new RectF(-1, -1, 1, 1);

    /**
     * Checks if the rotation degrees is a sideways rotation. Only 0, 90, 180 and 270 are
     * accepted.
     */
    public static boolean isSidewaysRotation(int rotationDegrees) {
        // Any other value throws, including negatives and 360; getRotatedSize normalizes before
        // calling.
        switch (rotationDegrees) {
            case 90:
            case 270:
                return true;
            case 0:
            case 180:
                return false;
            default:
                throw new IllegalArgumentException(
                        MessageFormatter
                                .concat(rotationDegrees, "Invalid rotation degrees: "));
        }
    }

    /**
     * A constrain/rotate aware aspect ratio compatibility check for input/output size.
     */
    public static boolean isAspectRatioCompatible(Size inputSize,
            boolean isInputRotated,
            Size outputSize) {
        float inputAspect;
        float maxInputAspect;
        // A rotated input uses its exact aspect for both bounds. Otherwise one pixel of slack each
        // way widens the range.
        if (isInputRotated) {
            inputAspect = ((float) inputSize.getWidth()) / inputSize.getHeight();
            maxInputAspect = inputAspect;
        } else {
            // For example, 640x480 gives inputAspect 641/479 ≈ 1.338 and maxInputAspect 639/481 ≈
            // 1.328.
            inputAspect = ((inputSize.getWidth() + 1f) / (inputSize.getHeight() - 1f));
            maxInputAspect = ((inputSize.getWidth() - 1f) / (inputSize.getHeight() + 1f));
        }
        // The output gets the same one-pixel slack. The sizes are compatible when the input and
        // output aspect ranges overlap.
        final float outputAspect = (outputSize.getWidth() + 1f) / (outputSize.getHeight() - 1f);
        final float minOutputAspect =
                (outputSize.getWidth() - 1f) / (outputSize.getHeight() + 1f);
        return inputAspect >= minOutputAspect && outputAspect >= maxInputAspect;
    }

    /**
     * Converts {@link Rect} to {@link Size}.
     */
    public static Size toSize(Rect rect) {
        return new Size(rect.width(), rect.height());
    }

    /**
     * Returns a size that takes rotation degrees into consideration.
     */
    public static Size getRotatedSize(Size size, int rotationDegrees) {
        // Only multiples of 90 pass. Negative values are normalized first, so -90 still swaps
        // width and height.
        LayoutUtils
                .checkArgument("Invalid rotation degrees: " + rotationDegrees,
                        rotationDegrees % 90 == 0);
        return TransformUtils.isSidewaysRotation(normalizeDegrees(rotationDegrees))
                ? new Size(size.getHeight(), size.getWidth()) : size;
    }

    public static int normalizeDegrees(int degrees) {
        // Java's % keeps the sign, so -90 % 360 is -90; adding 360 and taking % again gives 270.
        return (degrees % 360 + 360) % 360;
    }

    /**
     * Gets the {@link Matrix} to transform a {@link Rect} from {@code srcRect} to
     * {@code dstRect}.
     *
     * <p> A transformation created in the following steps:
     * <ul>
     *     <li>Step 1: Normalize {@code srcRect} to the normalized rect
     *     described in {@link #NORMALIZED_RECT}</li>
     *     <li>Step 2: Rotate the rect based on the rotation degrees.</li>
     *     <li>Step 3: Mirror the rect if needed.</li>
     *     <li>Step 4: Scale the rect to {@code dstRect}.</li>
     * </ul>
     */
    public static Matrix getTransformMatrix(
            RectF srcRect, RectF dstRect, int rotationDegrees, boolean mirroring) {
        // FILL scales each axis on its own. Centring on the normalized rect makes the later
        // rotation turn about its middle.
        Matrix matrix = new Matrix();
        // Step 1: normalize the source rect.
        matrix.setRectToRect(srcRect, NORMALIZED_RECT, Matrix.ScaleToFit.FILL);

        // Step 2: apply the rotation.
        matrix.postRotate(rotationDegrees);

        // Step 3: mirror the rect if needed.
        if (mirroring) {
            // Mirroring after rotation flips the rotated result, so at 90 and 270 swapping steps 2
            // and 3 changes the matrix.
            matrix.postScale(-1, 1);
        }

        // Step 4: scale the rect to the target rect.
        Matrix normalizedToBuffer = new Matrix();
        normalizedToBuffer.setRectToRect(NORMALIZED_RECT, dstRect, Matrix.ScaleToFit.FILL);
        // postConcat applies the normalized-to-destination mapping after all earlier steps.
        matrix.postConcat(normalizedToBuffer);
        return matrix;
    }

    /** Checks if the given crop rect is cropped relative to the source size. */
    public static boolean isCropped(Rect cropRect, Size sourceSize) {
        // Any offset, or any size different from sourceSize, counts as cropped.
        return cropRect.left != 0 || cropRect.top != 0
                || cropRect.width() != sourceSize.getWidth()
                || cropRect.height() != sourceSize.getHeight();
    }
}

/*
 * Extends the AppCompat text view so that applying a text appearance also applies a line height
 * read from that appearance. This happens only when a boolean theme attribute resolves to true,
 * with true passed as its fallback.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import resources.ResourceDimensions;
import resources.ThemeAttributes;
import styleables.Styleables;

public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTextAppearance(Context context, int textAppearanceResource) {
        // Applies the appearance's other text attributes first; the line height is considered only
        // afterwards.
        super.setTextAppearance(context, textAppearanceResource);
        // The line height from the text appearance is only applied when the theme attribute allows it
        if (ThemeAttributes.resolveBoolean(context, 2130970145, true)) {
            // Reads the text appearance style against the TEXT_APPEARANCE attribute set; the array
            // is recycled once the loop below has read it.
            TypedArray typedArray =
                    context.getTheme()
                            .obtainStyledAttributes(
                                    textAppearanceResource,
                                    Styleables.TEXT_APPEARANCE);
            Context viewContext = getContext();
            // Positions 1 and 2 of that attribute set are tried in order, and -1 is passed as the
            // fallback that marks a missing value.
            int[] attributeIndices = {1, 2};
            int lineHeight = -1;
            // First index that yields a non-negative dimension wins
            for (int index = 0; index < 2 && lineHeight < 0; index++) {
                lineHeight = ResourceDimensions.getDimensionPixelSize(viewContext, typedArray, attributeIndices[index], -1);
            }
            typedArray.recycle();
            // A negative value means neither attribute gave a dimension, so the current line
            // height is kept. For example, if position 1 gives -1 and position 2 gives 24, the
            // loop stops after its second pass and 24 px is set.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}

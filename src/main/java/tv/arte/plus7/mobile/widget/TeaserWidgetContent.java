/*
 * Kotlin two-argument function that calls showTeaserText with the captured teaser, text size, max
 * text length and max lines in constructor order, taking the Composer from its first argument and
 * ignoring the second.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.Unit;

public final class TeaserWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final int maxLines;

    public final int maxTextLength;
    public final TeaserWidget teaser;
    public final int textSize;

    public TeaserWidgetContent(TeaserWidget teaser, int textSize, int maxTextLength, int maxLines, int changedFlags) {
        this.teaser = teaser;
        this.textSize = textSize;
        this.maxTextLength = maxTextLength;
        this.maxLines = maxLines;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        // The stored flags get their lowest bit set before updateChangedFlags, so 6 becomes 7 and
        // 7 stays 7.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComposablesKt.showTeaserText(this.teaser, this.textSize, this.maxTextLength, this.maxLines, (Composer) object, intValue);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin two-argument function that calls showTeaserSubtitle with the captured text size, max text
 * length and teaser, taking the Composer from its first argument and ignoring the second.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class FooterWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final int maxTextLength;

    public final TeaserWidget teaser;
    public final int textSize;

    public FooterWidgetContent(int textSize, int maxTextLength, int changedFlags, TeaserWidget teaser) {
        this.textSize = textSize;
        this.maxTextLength = maxTextLength;
        this.changedFlags = changedFlags;
        this.teaser = teaser;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        // The stored flags get their lowest bit set before updateChangedFlags, so 8 becomes 9; the
        // callee takes them third, before the Composer and teaser.
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int size = this.textSize;
        int maxLength = this.maxTextLength;
        WidgetComposablesKt.showTeaserSubtitle(size, maxLength, intValue, (Composer) object, this.teaser);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin two-argument function that calls showTeaserText with the captured teaser, text size, max
 * text length and max lines in constructor order, using its first argument as the Composer and
 * ignoring the second.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ListTeaserWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final int maxLines;

    public final int maxTextLength;

    public final TeaserWidget teaser;
    public final int textSize;

    public ListTeaserWidgetContent(TeaserWidget teaser, int textSize, int maxTextLength, int maxLines, int changedFlags) {
        this.teaser = teaser;
        this.textSize = textSize;
        this.maxTextLength = maxTextLength;
        this.maxLines = maxLines;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        // changedFlags with its lowest bit set goes through updateChangedFlags, so 2 becomes 3.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComposablesKt.showTeaserText(this.teaser, this.textSize, this.maxTextLength, this.maxLines, (Composer) object, changed);
        return Unit.INSTANCE;
    }
}

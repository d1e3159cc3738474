/*
 * Kotlin two-argument function that calls showTeaserTitle with the captured teaser and width and
 * the Composer from its first argument. The flags passed on come from the height field with its
 * lowest bit set, so 8 becomes 9.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class SizedWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int height;

    public final TeaserWidget teaser;

    public final int width;

    public SizedWidgetContent(int width, int height, TeaserWidget teaser) {
        this.teaser = teaser;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.height | 1);
        WidgetComposablesKt.showTeaserTitle(this.teaser, this.width, (Composer) object, changed);
        return Unit.INSTANCE;
    }
}

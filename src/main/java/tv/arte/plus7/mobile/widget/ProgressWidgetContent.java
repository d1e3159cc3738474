/*
 * Kotlin two-argument function that calls showHeader with the captured WidgetStyle and the
 * Composer from its first argument, ignoring the second. changedFlags has its lowest bit set
 * before updateChangedFlags.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ProgressWidgetContent implements kotlin.jvm.functions.Function2 {

    public final WidgetStyle style;

    public final int changedFlags;

    public ProgressWidgetContent(WidgetStyle widgetStyle, int changedFlags) {
        this.style = widgetStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        WidgetComposablesKt.showHeader(this.style, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

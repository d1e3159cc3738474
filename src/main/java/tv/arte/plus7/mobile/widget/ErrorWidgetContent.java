/*
 * Kotlin two-argument function that calls showErrorContent with the captured WidgetError and
 * WidgetStyle, using its first argument as the Composer and ignoring the second. The flags passed
 * on are changedFlags with the lowest bit set, run through updateChangedFlags, so 2 becomes 3.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.Unit;

public final class ErrorWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final WidgetError error;
    public final WidgetStyle style;

    public ErrorWidgetContent(WidgetError widgetError, WidgetStyle widgetStyle, int changedFlags) {
        this.error = widgetError;
        this.style = widgetStyle;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComposablesKt.showErrorContent(this.error, this.style, (Composer) object, intValue);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin two-argument function that calls showError with the captured modifier, WidgetError,
 * WidgetStyle and compact flag, taking the Composer from its first argument and ignoring the
 * second.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ErrorMessageWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final boolean isCompact;

    public final WidgetError error;
    public final androidx.glance.o_2 modifier;
    public final WidgetStyle style;

    public ErrorMessageWidgetContent(androidx.glance.o_2 modifier, WidgetError widgetError, WidgetStyle widgetStyle, boolean compact, int changedFlags) {
        this.modifier = modifier;
        this.error = widgetError;
        this.style = widgetStyle;
        this.isCompact = compact;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        // Only the stored changedFlags count: the lowest bit is set before updateChangedFlags, so
        // 0 goes in as 1 and 3 stays 3.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetError widgetError = this.error;
        WidgetStyle widgetStyle = this.style;
        boolean compact = this.isCompact;
        WidgetComposablesKt.showError(this.modifier, widgetError, widgetStyle, compact, (Composer) object, changed);
        return Unit.INSTANCE;
    }
}

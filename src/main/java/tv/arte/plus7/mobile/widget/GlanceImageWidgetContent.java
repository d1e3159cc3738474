/*
 * Kotlin two-argument function that calls drawIcon with the captured drawable resource and
 * modifier, using its first argument as the Composer and ignoring the second.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class GlanceImageWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final int drawableRes;
    public final androidx.glance.o_2 modifier;

    public GlanceImageWidgetContent(androidx.glance.o_2 modifier, int drawableRes, int changedFlags) {
        this.modifier = modifier;
        this.drawableRes = drawableRes;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        // changedFlags gains its lowest bit before updateChangedFlags, so 4 becomes 5; drawIcon
        // takes the resource, the flags, the Composer and then the modifier.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        androidx.glance.o_2 modifier = this.modifier;
        WidgetComposablesKt.drawIcon(this.drawableRes, changed, (Composer) object, modifier);
        return Unit.INSTANCE;
    }
}

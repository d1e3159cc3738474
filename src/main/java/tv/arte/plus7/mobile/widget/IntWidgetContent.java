/*
 * Calls showPlaceholder with the Composer from its first argument. The stored value serves only as
 * the flags word, its lowest bit set before updateChangedFlags, so 0 goes in as 1.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class IntWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int value;

    public IntWidgetContent(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        WidgetComposablesKt.showPlaceholder(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), (Composer) object);
        return Unit.INSTANCE;
    }
}

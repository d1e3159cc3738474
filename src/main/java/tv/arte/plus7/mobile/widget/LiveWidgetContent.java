/*
 * Kotlin two-argument function that calls showLogo with the captured logo width and height, using
 * its first argument as the Composer and ignoring the second. The flags are changedFlags with the
 * lowest bit set, so 6 becomes 7.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class LiveWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;

    public final int logoHeight;

    public final int logoWidth;

    public LiveWidgetContent(int logoWidth, int logoHeight, int changedFlags) {
        this.logoWidth = logoWidth;
        this.logoHeight = logoHeight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComposablesKt.showLogo(this.logoWidth, this.logoHeight, intValue, (Composer) object);
        return Unit.INSTANCE;
    }
}

/*
 * Kotlin two-argument function that calls showSectionTitle with the captured title and text size
 * and the Composer from its first argument, ignoring the second. changedFlags has its lowest bit
 * set before updateChangedFlags, so 0 becomes 1.
 */
package tv.arte.plus7.mobile.widget;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.V0;

import kotlin.Unit;

public final class TitleWidgetContent implements kotlin.jvm.functions.Function2 {

    public final int changedFlags;
    public final String title;
    public final int textSize;

    public TitleWidgetContent(String title, int textSize, int changedFlags) {
        this.title = title;
        this.textSize = textSize;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object obj2) {
        int intValue = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        WidgetComposablesKt.showSectionTitle(this.title, this.textSize, (Composer) object, intValue);
        return Unit.INSTANCE;
    }
}

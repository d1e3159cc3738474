/*
 * Composable callback that redraws one DatesRowKt.PageItem from the captured modifier,
 * TvGuidePageMobile item and enabled flag, using the Composer it receives. The p$changed argument
 * is ignored, and the flags come from the stored changedFlags.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;
import tvguide.TvGuidePageMobile;

public final class TvGuideProgramLambda implements Function2 {

    public final Modifier modifier;

    public final TvGuidePageMobile item;

    public final boolean enabled;

    public final int changedFlags;

    public TvGuideProgramLambda(Modifier modifier, TvGuidePageMobile item, boolean enabled, int changedFlags) {
        this.modifier = modifier;
        this.item = item;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        // Bit 0 is forced on, so 4 becomes 5 before updateChangedFlags runs. The result is passed
        // as PageItem's last argument, after the composer.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        DatesRowKt.PageItem(this.modifier, this.item, this.enabled, composer, compositeKeyHash);

        return Unit.INSTANCE;
    }
}

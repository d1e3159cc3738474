/*
 * Composable callback that re-runs TvGuideScreenKt.TvGuideMobileScreen with the captured view
 * model, item list, select and focus callbacks and previous and next actions, passing the Composer
 * it receives. The p$changed argument is ignored, and the list is read by reference when the
 * callback is invoked.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideViewModelMobile;

public final class TvGuideViewModelContent implements Function2 {

    public final TvGuideViewModelMobile viewModel;

    public final ArrayList items;

    public final Function1 onSelect;

    public final Function1 onFocus;

    public final Function0 onPrevious;

    public final Function0 onNext;

    public final int changedFlags;

    /**
     * The constructor's parameter order is the same as TvGuideMobileScreen's, with the composer
     * and flags added at the end of the call.
     */
    public TvGuideViewModelContent(TvGuideViewModelMobile viewModel, ArrayList items, Function1 onSelect, Function1 onFocus, Function0 onPrevious, Function0 onNext, int changedFlags) {
        this.viewModel = viewModel;
        this.items = items;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        // Setting bit 0 turns a stored 2 into 3 before updateChangedFlags runs. The result is
        // passed last to TvGuideMobileScreen.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TvGuideScreenKt.TvGuideMobileScreen(this.viewModel, this.items, this.onSelect, this.onFocus, this.onPrevious, this.onNext, composer, compositeKeyHash);

        return Unit.INSTANCE;
    }
}

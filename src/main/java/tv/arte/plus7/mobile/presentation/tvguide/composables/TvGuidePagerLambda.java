/*
 * Composable callback that re-runs TvGuideContentKt.TvGuidePager with the captured modifier, pager
 * state, day list, header and footer slots, page-change callback, the onFirst and onSecond
 * callbacks, and the previous and next actions. It uses the Composer it is given and ignores
 * p$changed. The pager state is held by reference, so its current page is shared with whoever
 * created it.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.foundation.pager.DefaultPagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class TvGuidePagerLambda implements Function2 {

    public final Modifier modifier;

    public final DefaultPagerState pagerState;

    public final List days;

    public final Function2 header;

    public final Function1 onPageChange;

    public final Function1 onFirst;

    public final Function1 onSecond;

    public final Function2 footer;

    public final Function0 onPrevious;

    public final Function0 onNext;

    public final int changedFlags;

    /**
     * The constructor's parameter order is the same as TvGuidePager's argument order, with the
     * composer and flags appended at the call.
     */
    public TvGuidePagerLambda(Modifier modifier, DefaultPagerState pagerState, List days, Function2 header, Function1 onPageChange, Function1 onFirst, Function1 onSecond, Function2 footer, Function0 onPrevious, Function0 onNext, int changedFlags) {
        this.modifier = modifier;
        this.pagerState = pagerState;
        this.days = days;
        this.header = header;
        this.onPageChange = onPageChange;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.footer = footer;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object p$changed) {
        Composer composer = (Composer) $composer;

        // For example, a stored flag value of 0 becomes 1 after the OR, and updateChangedFlags
        // then adjusts it. The result is passed last to TvGuidePager.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TvGuideContentKt.TvGuidePager(this.modifier, this.pagerState, this.days, this.header, this.onPageChange, this.onFirst, this.onSecond, this.footer, this.onPrevious, this.onNext, composer, compositeKeyHash);

        return Unit.INSTANCE;
    }
}

package tv.arte.plus7.mobile.presentation.tvguide.composables;

import androidx.compose.foundation.pager.DefaultPagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

import androidx.compose.ui.Modifier;
import functions.Action;
import functions.ComposableFunction2;
import functions.ValueCallback;

/**
 * This holds the arguments of one TvGuidePager call so the call can be repeated with the same
 * values.
 */
public final class TvGuidePagerLambda implements ComposableFunction2 {

    public final Modifier modifier;

    public final DefaultPagerState pagerState;

    public final List days;

    public final ComposableFunction2 header;

    public final ValueCallback onPageChange;

    public final ValueCallback onFirst;

    public final ValueCallback onSecond;

    public final ComposableFunction2 footer;

    public final Action onPrevious;

    public final Action onNext;

    public final int changedFlags;

    public TvGuidePagerLambda(Modifier modifier, DefaultPagerState pagerState, List days, ComposableFunction2 header, ValueCallback onPageChange, ValueCallback onFirst, ValueCallback onSecond, ComposableFunction2 footer, Action onPrevious, Action onNext, int changedFlags) {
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

        // The p$changed argument is ignored. The stored flags, with bit 0 set, are passed after
        // the composer. The order of the ten arguments must match TvGuidePager.
        int compositeKeyHash = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        TvGuideContentKt.TvGuidePager(this.modifier, this.pagerState, this.days, this.header, this.onPageChange, this.onFirst, this.onSecond, this.footer, this.onPrevious, this.onNext, composer, compositeKeyHash);

        return Unit.INSTANCE;
    }
}

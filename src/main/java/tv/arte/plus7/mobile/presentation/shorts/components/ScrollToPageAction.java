/*
 * Callback that launches a coroutine in the captured coroutineScope to run
 * ShortsScreenKt$ParentShortsContainer$6$8$1$1 with the pager state and view model. The call
 * itself returns Unit at once. The block's work happens later on that scope, so it stops if the
 * scope is cancelled.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.foundation.pager.DefaultPagerState;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel;

public final class ScrollToPageAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final DefaultPagerState pagerState;
    public final ShortsViewModel viewModel;

    public ScrollToPageAction(DefaultPagerState pagerState, kotlinx.coroutines.CoroutineScope coroutineScope, ShortsViewModel viewModel) {
        this.coroutineScope = coroutineScope;
        this.viewModel = viewModel;
        this.pagerState = pagerState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ShortsViewModel shortsViewModel = this.viewModel;
        DefaultPagerState pagerState = this.pagerState;
        ShortsScreenKt$ParentShortsContainer$6$8$1$1 block = new ShortsScreenKt$ParentShortsContainer$6$8$1$1(pagerState, null, shortsViewModel);
        // EmptyCoroutineContext adds nothing to the scope's own context. CoroutineStart.DEFAULT
        // schedules the block right away rather than waiting to be started lazily.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
    }
}

/*
 * Runnable that, each time it runs, starts a new coroutine in the view model's viewModelScope to
 * run PlayerViewModel$reloadLivestreamVideoConfig$1 for that view model.
 */
package tv.arte.plus7.core.ui.playback;

import androidx.lifecycle.ViewModelKt;

import tv.arte.plus7.mobile.presentation.playback.BasePlayerViewModel;

public final class LivestreamReloadTask implements Runnable {
    public final BasePlayerViewModel viewModel;

    public LivestreamReloadTask(BasePlayerViewModel basePlayerViewModel) {
        this.viewModel = basePlayerViewModel;
    }

    @Override
    public final void run() {
        BasePlayerViewModel basePlayerViewModel = this.viewModel;
        // Default start schedules the coroutine at once. A run after the view model is cleared
        // launches into an already cancelled scope.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(basePlayerViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayerViewModel$reloadLivestreamVideoConfig$1(basePlayerViewModel, null));
    }
}

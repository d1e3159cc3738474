/*
 * Runs when avatar selection starts. It forces the view model's avatar state to the placeholder,
 * then launches ProfileViewModel$onAvatarSelectionStarted$2 on the view model's scope.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

import avatar.AvatarState;

public final class AvatarSelectionStarter implements kotlin.jvm.functions.Function0 {
  public final ProfileFragment fragment;

  public AvatarSelectionStarter(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    final var viewModel = fragment.getViewModel();
    // Atomically switch the avatar state to the placeholder
    StateFlowImpl stateFlow;
    Object current;
    // Re-reads the flow on every pass, and if another writer changed the value between getValue
    // and compareAndSet, the loop retries.
    do {
      stateFlow = viewModel.avatarStateFlow;
      current = stateFlow.getValue();
    } while (!stateFlow.compareAndSet(current, AvatarState.AvatarPlaceholder.INSTANCE));
    // Launched after the state change, on the IO dispatcher from dispatcherProvider; invoke
    // returns without waiting for it.
    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getIo(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileViewModel$onAvatarSelectionStarted$2(viewModel, null));
    return Unit.INSTANCE;
  }
}

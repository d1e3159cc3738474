/*
 * Click callback that starts ProfileViewModel$onResetAgeClicked$1 in the view model's scope and
 * returns at once.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;

public final class ResetAgeClickAction implements kotlin.jvm.functions.Function0 {
  public final ProfileFragment fragment;

  public ResetAgeClickAction(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final Object invoke() {
    final var viewModel = fragment.getViewModel();
    // Uses Dispatchers.getIO() directly rather than the view model's dispatcherProvider; the job
    // is cancelled along with the scope when the view model is cleared.
    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileViewModel$onResetAgeClicked$1(viewModel, null));
    return Unit.INSTANCE;
  }
}

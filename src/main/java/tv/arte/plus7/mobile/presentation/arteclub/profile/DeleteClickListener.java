package tv.arte.plus7.mobile.presentation.arteclub.profile;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
  public final ProfileFragment fragment;

  public DeleteClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    final var viewModel = fragment.getViewModel();
    // Launched on the IO dispatcher in the view model's scope; the dialog and which arguments are
    // ignored.
    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcherProvider.getIo(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ProfileViewModel$onDeleteClicked$1(viewModel, null));
  }
}

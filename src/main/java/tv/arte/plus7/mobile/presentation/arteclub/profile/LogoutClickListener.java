/*
 * Dialog click handler that forwards any press of its button to the profile view model's
 * onLogoutClicked.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
  public final ProfileFragment fragment;

  public LogoutClickListener(ProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The view model is looked up at click time, so the listener holds on to nothing but the
    // fragment.
    final var viewModel = fragment.profileViewModel();
    // The dialog and which arguments are ignored.
    viewModel.onLogoutClicked();
  }
}

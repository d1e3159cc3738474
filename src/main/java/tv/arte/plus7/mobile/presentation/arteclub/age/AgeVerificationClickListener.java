/*
 * Click handler that fetches the fragment's view model on each click, sets its loading state to
 * false, and then starts a session load, in that order.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age;

import android.view.View;

public final class AgeVerificationClickListener implements View.OnClickListener {
    public final AgeVerificationDialogFragment fragment;

    public AgeVerificationClickListener(AgeVerificationDialogFragment ageVerificationDialogFragment) {
        this.fragment = ageVerificationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        AgeVerificationDialogFragment.Companion companion = AgeVerificationDialogFragment.Companion;
        AgeVerificationViewModel viewModel = this.fragment.getViewModel();
        viewModel.setLoadingState(false);
        viewModel.loadYotiSession();
    }
}

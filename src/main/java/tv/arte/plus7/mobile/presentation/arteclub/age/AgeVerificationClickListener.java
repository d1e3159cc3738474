package tv.arte.plus7.mobile.presentation.arteclub.age;

import android.view.View;

import androidx.lifecycle.Y_2;

public final class AgeVerificationClickListener implements View.OnClickListener {
    public final AgeVerificationDialogFragment fragment;

    public AgeVerificationClickListener(AgeVerificationDialogFragment ageVerificationDialogFragment) {
        this.fragment = ageVerificationDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        AgeVerificationDialogFragment.Companion companion = AgeVerificationDialogFragment.companion;
        AgeVerificationViewModel viewModel = this.fragment.getViewModel();
        // The error is hidden before the new session load starts, so a stale error does not stay
        // on screen during a retry.
        viewModel.showError(false);
        kotlinx.coroutines.g_2.b(Y_2.a(viewModel), null, null, new AgeVerificationViewModel$loadYotiSession$1(viewModel, null), 3);
    }
}

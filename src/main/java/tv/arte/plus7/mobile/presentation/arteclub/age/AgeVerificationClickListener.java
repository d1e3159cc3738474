package tv.arte.plus7.mobile.presentation.arteclub.age;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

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
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AgeVerificationViewModel$loadYotiSession$1(viewModel, null));
    }
}

package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import android.content.DialogInterface;

import androidx.lifecycle.ViewModelKt;

/** Listener for the confirm button of the deletion dialog. */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyArteGridFragment fragment;

    public DeleteConfirmListener(MyArteGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MyArteGridViewModel viewModel = fragment.getViewModel();
        // Starts the deletion in the view model's coroutine scope.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MyArteGridViewModel$doDeletion$1(null, viewModel));
    }
}

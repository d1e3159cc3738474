package tv.arte.plus7.mobile.presentation.arteclub.gridscreen;

import android.content.DialogInterface;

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
        viewModel.doDeletion();
    }
}

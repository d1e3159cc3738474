package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlinx.coroutines.Job;

import androidx.lifecycle.compose.d_2;
import androidx.lifecycle.compose.e_2;
import logging.AppLogger;

public final class ReloadJobCancelHandle implements d_2 {

    public final int id;

    public final Job reloadJob;

    public ReloadJobCancelHandle(e_2 scope, int id, Job reloadJob) {
        this.id = id;
        this.reloadJob = reloadJob;
    }

    @Override
    public final void a() {
        AppLogger.logger.info("Canceling reloadJob for " + this.id);
        // A null cause makes the coroutine library use its default cancellation exception.
        // Cancelling a job that has already completed does nothing.
        this.reloadJob.cancel(null);
    }
}

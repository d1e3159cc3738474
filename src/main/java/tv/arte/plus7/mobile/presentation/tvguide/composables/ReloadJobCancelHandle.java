/*
 * Disposable-effect result that, when Compose disposes the effect, logs the captured id and then
 * cancels the captured coroutine Job, so the reload work stops with the composition that started
 * it.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables;

import kotlinx.coroutines.Job;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import logging.AppLogger;

public final class ReloadJobCancelHandle implements DisposableEffectResult {

    public final int id;

    public final Job reloadJob;

    public ReloadJobCancelHandle(DisposableEffectScope scope, int id, Job reloadJob) {
        this.id = id;
        this.reloadJob = reloadJob;
    }

    @Override
    public final void dispose() {
        AppLogger.logger.info("Canceling reloadJob for " + this.id);
        // A null cause means the coroutine library uses its default cancellation exception.
        this.reloadJob.cancel(null);
    }
}

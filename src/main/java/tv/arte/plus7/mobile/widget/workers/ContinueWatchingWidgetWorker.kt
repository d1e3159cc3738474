/*
 * Fills the continue-watching widget with teasers from the user's personal zones. loadData
 * requests personal zones with the fixed arguments 5, 1 and null, stores the returned teasers in
 * the inherited teasers property and reports success. Any result other than Result2.Success goes
 * to handleLoadFailure, and the work reports failure without assigning teasers.
 */
package tv.arte.plus7.mobile.widget.workers

import androidx.work.ListenableWorker
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.mobile.widget.WidgetSource

class ContinueWatchingWidgetWorker(
    context: android.content.Context,
    parameters: androidx.work.WorkerParameters,
    private val myArteRepository: tv.arte.plus7.core.data.repository.myarte.MyArteRepository,
    preferenceFactory: tv.arte.plus7.core.preferences.PreferenceFactory,
    dispatcherProvider: tv.arte.plus7.core.common.coroutine.DispatcherProvider,
    videoPositionManager: tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager,
) : BaseWidgetWorker(context, parameters, preferenceFactory, dispatcherProvider, videoPositionManager) {

    override val source: WidgetSource
        get() = WidgetSource.CONTINUE_WATCHING

    override suspend fun loadData(): ListenableWorker.Result {
        return when (val result = myArteRepository.getPersonalZones(5, 1, null)) {
            is Result2.Success -> {
                val teasers = result.data.teasers
                this.teasers = teasers
                ListenableWorker.Result.Success()
            }
            else -> {
                handleLoadFailure(result)
                ListenableWorker.Result.Failure()
            }
        }
    }
}

/*
 * Supplies the MY_ARTE widget with teasers by fetching favorites from MyArteRepository and filling
 * the teasers and lastError state that BaseWidgetWorker holds. The login refresh runs before any
 * fetch, so a logged-out user never triggers a repository call.
 */
package tv.arte.plus7.mobile.widget.workers

import android.content.Context
import androidx.work.WorkerParameters
import app.auth.AuthManager
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import myarte.models.MyArteListContainer
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.widget.WidgetError
import tv.arte.plus7.mobile.widget.WidgetSource

class MyArteWidgetWorker(
    context: Context,
    parameters: WorkerParameters,
    private val myArteRepository: MyArteRepository,
    private val userStatusManager: AuthManager,
    preferenceFactory: PreferenceFactory,
    dispatcherProvider: DispatcherProvider,
    videoPositionManager: VideoPositionManager
) : BaseWidgetWorker(context, parameters, preferenceFactory, dispatcherProvider, videoPositionManager) {

    override val source: WidgetSource
        get() = WidgetSource.MY_ARTE

    override suspend fun loadData(): Result {
        // A false result records NOT_LOGGED_IN but still reports success, which skips the fetch
        // and leaves teasers as they were.
        if (!userStatusManager.tryRefresh(true)) {
            lastError = WidgetError.NOT_LOGGED_IN
            return Result.success()
        }

        val favorites = myArteRepository.getFavorites(5, 1, null)
        if (favorites is Result2.Success<*>) {
            teasers = (favorites.data as MyArteListContainer).teasers
        } else {
            // Any non-Success result fails the work without setting lastError or touching teasers.
            return Result.failure()
        }

        return Result.success()
    }

}

package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import api.FeatureFlagApi
import app.tracking2.TrackingApi
import com.fasterxml.jackson.databind.ObjectMapper
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.featureflag.FeatureFlagWorker
import tv.arte.plus7.core.data.util.TrackingWorker
import tv.arte.plus7.core.database.dao.SstRequestDao
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * Creates the app's workers with their constructor arguments. WorkManager gets it through the
 * Application's Configuration. For a class it does not know it returns null, so WorkManager falls
 * back to its default reflection factory.
 */
class AppWorkerFactory(
    private val sstRequestDao: SstRequestDao,
    private val trackingApi: TrackingApi,
    private val objectMapper: ObjectMapper,
    private val preferenceFactory: PreferenceFactory,
    private val featureFlagApi: FeatureFlagApi,
    private val serverTimeProvider: ServerTimeProvider,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        TrackingWorker::class.java.name ->
            TrackingWorker(appContext, workerParameters, sstRequestDao, trackingApi, objectMapper)

        FeatureFlagWorker::class.java.name ->
            FeatureFlagWorker(appContext, workerParameters, preferenceFactory, featureFlagApi, serverTimeProvider)

        else -> null
    }
}

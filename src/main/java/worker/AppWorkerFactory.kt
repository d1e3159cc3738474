package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.tracking2.TrackingApi
import com.fasterxml.jackson.databind.ObjectMapper
import tv.arte.plus7.core.data.util.TrackingWorker
import tv.arte.plus7.core.database.dao.SstRequestDao

/**
 * Creates the app's workers with their constructor arguments. WorkManager gets it through the
 * Application's Configuration. For a class it does not know it returns null, so WorkManager falls
 * back to its default reflection factory.
 */
class AppWorkerFactory(
    private val sstRequestDao: SstRequestDao,
    private val trackingApi: TrackingApi,
    private val objectMapper: ObjectMapper,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        TrackingWorker::class.java.name ->
            TrackingWorker(appContext, workerParameters, sstRequestDao, trackingApi, objectMapper)

        else -> null
    }
}

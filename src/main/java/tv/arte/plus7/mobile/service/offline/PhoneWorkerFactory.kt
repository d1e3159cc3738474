package tv.arte.plus7.mobile.service.offline

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.di.ApplicationComponent2
import tv.arte.plus7.core.data.repository.engage.ArteEngageRepository
import tv.arte.plus7.core.data.repository.engage.EngageServiceWorker

/**
 * Creates the phone app's own workers that need the download manager; for any other class it
 * returns null, so the shared factory is asked next.
 * The migration after an update and the Engage uploads, which the app schedules from its start,
 * take the rest of their arguments from the app's component.
 */
class PhoneWorkerFactory(
    private val downloadManager: () -> ArteVideoDownloadManager,
    private val component: () -> ApplicationComponent2,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        DeleteDownloadsWorker::class.java.name -> DeleteDownloadsWorker(appContext, workerParameters, downloadManager())
        ArteDownloadMigrationWorker::class.java.name -> component().run {
            ArteDownloadMigrationWorker(
                appContext, workerParameters, emacDataFacadeProvider.get(), videoBlockerProvider.get(),
                preferenceFactoryProvider.get(), downloadManager(), createPlayerRemoteDataSource(),
            )
        }
        EngageServiceWorker::class.java.name -> component().run {
            EngageServiceWorker(
                ArteEngageRepository(ssoServiceProvider.get(), emacRemoteDataSourceProvider.get(), preferenceFactoryProvider.get(), deviceInfoProvider.get()),
                appContext, workerParameters,
            )
        }
        else -> null
    }
}

package tv.arte.plus7.leanback.service

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.emac.EmacRepository
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.leanback.service.livetvinput.LiveTvInputRepository
import tv.arte.plus7.leanback.service.livetvinput.LiveTvInputWorker
import tv.arte.plus7.leanback.service.previewchannels.ChannelIndexingWorker

/**
 * Creates the TV app's workers with their constructor arguments. WorkManager gets it through the
 * TV Application's Configuration. For a class it does not know it returns null, so WorkManager
 * falls back to its default reflection factory. The workers' arguments are got from their
 * providers only when a worker is created.
 */
class TvWorkerFactory(
    private val emacRepository: Provider<EmacRepository>,
    private val preferenceFactory: Provider<PreferenceFactory>,
    private val liveTvInputRepository: Provider<LiveTvInputRepository>,
    private val dispatcherProvider: Provider<DispatcherProvider>,
    private val serverTimeProvider: Provider<ServerTimeProvider>,
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        ChannelIndexingWorker::class.java.name ->
            ChannelIndexingWorker(appContext, workerParameters, emacRepository.get(), preferenceFactory.get())

        LiveTvInputWorker::class.java.name ->
            LiveTvInputWorker(
                appContext, workerParameters, emacRepository.get(), liveTvInputRepository.get(),
                dispatcherProvider.get(), serverTimeProvider.get(),
            )

        else -> null
    }
}

package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Provider

/**
 * WorkManager's factory of the app's workers: a worker whose class has a factory in [workerFactories]
 * is built by it, with its injected dependencies; for any other class it returns null, so WorkManager
 * falls back to its default (reflective) construction.
 */
class AppWorkerFactory(
    private val workerFactories: Map<String, Provider<(Context, WorkerParameters) -> ListenableWorker>>
) : WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = workerFactories[workerClassName]?.get()?.invoke(appContext, workerParameters)
}

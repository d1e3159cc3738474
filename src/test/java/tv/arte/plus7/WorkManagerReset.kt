package tv.arte.plus7

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * WorkManager keeps its instance in statics (WorkManagerImpl's sDefaultInstance / sDelegatedInstance)
 * that outlive an earlier test's Application, whose threads may still ask for it and would set it up
 * for that Application (whose work never runs here). Under WorkManager's own lock, so nothing gets in
 * between, the statics are cleared and WorkManager is set up for [app]: with [configuration] when
 * given, else from the Application's own configuration, as its first use in the app does.
 */
fun resetWorkManager(app: Context, configuration: Configuration? = null) {
    val lock = WorkManagerImpl::class.java.getDeclaredField("sLock").apply { isAccessible = true }.get(null)!!
    synchronized(lock) {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        if (configuration != null) WorkManager.initialize(app, configuration) else WorkManager.getInstance(app)
    }
}

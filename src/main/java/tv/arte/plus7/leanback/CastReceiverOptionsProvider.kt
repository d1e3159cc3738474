/*
 * Gives the Cast TV library its receiver options and decides whether a launch request is
 * supported. getOptions fetches PreferenceFactory from Hilt's singleton graph and registers this
 * object as the launch request checker. The check for each launch request then goes to
 * CastSessionProvider, which is handed this object and so reaches the preferences set in
 * getOptions.
 */
package tv.arte.plus7.leanback

import android.content.Context
import com.google.android.gms.cast.tv.CastLaunchRequest
import com.google.android.gms.cast.tv.CastReceiverOptions
import com.google.android.gms.cast.tv.ReceiverOptionsProvider
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import tv.arte.plus7.core.preferences.PreferenceFactory

class CastReceiverOptionsProvider : ReceiverOptionsProvider, CastReceiverOptions.LaunchRequestChecker {

    /**
     * Set only inside getOptions(); reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceFactory: PreferenceFactory

    override fun getOptions(context: Context): CastReceiverOptions {
        // Hilt does not build this class, so the singleton dependency is pulled through the entry
        // point declared below.
        val entrypoint = EntryPointAccessors.fromApplication(context, PreferenceFactoryProvider::class.java)
        preferenceFactory = entrypoint.preferenceFactory

        ArrayList<Any?>()
        context.applicationInfo
        val namespaces = listOf("urn:x-cast:tv.arte.plus7")
        // Only one custom message namespace is declared, and passing this makes
        // checkLaunchRequestSupported the handler for launch requests.
        return CastReceiverOptions(0, "ARTE", namespaces, null, false, this)
    }

    override fun checkLaunchRequestSupported(options: CastLaunchRequest): Task<Boolean> {
        val sessionProvider = CastSessionProvider(options, this)
        // The callable runs on the main thread, and the returned Task completes with its Boolean
        // or fails with whatever it throws.
        return Tasks.call(TaskExecutors.MAIN_THREAD, sessionProvider)
    }

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface PreferenceFactoryProvider {
        val preferenceFactory: PreferenceFactory
    }
}

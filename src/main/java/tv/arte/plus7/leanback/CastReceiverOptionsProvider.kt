package tv.arte.plus7.leanback

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.gms.tasks.Tasks
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import tv.arte.plus7.core.preferences.PreferenceFactory

class CastReceiverOptionsProvider : e4.d_2, e4.c_2.a_2 {

    /**
     * Set only inside a(); reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceFactory: PreferenceFactory

    override fun a(context: Context): e4.c_2 {
        // Nothing in this class is injected, so the factory comes from the singleton-component
        // entry point below.
        val entrypoint = EntryPointAccessors.fromApplication(context, PreferenceFactoryProvider::class.java)
        preferenceFactory = entrypoint.preferenceFactory

        ArrayList<Any?>()
        context.applicationInfo
        val namespaces = listOf("urn:x-cast:tv.arte.plus7")
        return e4.c_2(0, "ARTE", namespaces, null, false, this)
    }

    override fun b(options: e4.a_2): Task<Boolean> {
        val sessionProvider = CastSessionProvider(options, this)
        return Tasks.call(TaskExecutors.MAIN_THREAD, sessionProvider)
    }

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface PreferenceFactoryProvider {
        val preferenceFactory: PreferenceFactory
    }
}

package tv.arte.plus7.leanback

import android.content.Context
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
        val entrypoint = g6.b_2.a(context, PreferenceFactoryProvider::class.java)
        preferenceFactory = entrypoint.getPreferenceFactory()

        ArrayList<Any?>()
        context.applicationInfo
        val namespaces = H.a_2.j("urn:x-cast:tv.arte.plus7")
        return e4.c_2(0, "ARTE", namespaces, null, false, this)
    }

    override fun b(options: e4.a_2): K4.x_2 {
        val sessionProvider = CastSessionProvider(options, this)
        return K4.j_2.c(K4.i_2.a, sessionProvider)
    }

    @InstallIn(SingletonComponent::class)
    @EntryPoint
    interface PreferenceFactoryProvider {
        fun getPreferenceFactory(): PreferenceFactory
    }
}

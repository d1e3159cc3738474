package app.mapping.metadata

import android.content.Context

/** App-wide language settings reached without an injected instance; holds the application context. */
object LanguagePreferences {

    @Volatile
    var appContext: Context? = null
        private set

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }
}

package app.mapping.metadata

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/** App-wide language settings reached without an injected instance; holds the application context. */
object LanguagePreferences {

    @Volatile
    var appContext: Context? = null
        private set

    fun initialize(context: Context) {
        appContext = context.applicationContext
    }

    /**
     * Makes [language] (a request parameter such as "fr") the app's per-app language. The system
     * keeps it across restarts, the core language preferences read it first, and started
     * activities are recreated in it.
     */
    fun setLanguage(language: String) {
        val context = appContext
        // From API 33 the system keeps per-app languages and is reached through the application
        // context; before, AppCompat applies the language to its activities.
        if (Build.VERSION.SDK_INT >= 33 && context != null) {
            context.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(language)
        } else {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
        }
    }
}

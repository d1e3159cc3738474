package localization

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

/**
 * The app's language, kept as the per-app locale.
 */
object AppLanguage {
    /**
     * Sets the per-app locale to [language] (a language code such as "de"); activities are
     * recreated in it.
     */
    fun setLanguage(language: String) {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(language))
    }

    /**
     * Sets the per-app locale to [language] from [context]: from API 33 on through the framework's
     * locale service, which AppCompat only reaches while one of its activities runs (the TV app's
     * are plain fragment activities); before that as [setLanguage].
     */
    fun setLanguage(context: Context, language: String) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.getSystemService(LocaleManager::class.java).applicationLocales = LocaleList.forLanguageTags(language)
        } else {
            setLanguage(language)
        }
    }
}

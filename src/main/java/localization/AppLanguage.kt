package localization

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
}

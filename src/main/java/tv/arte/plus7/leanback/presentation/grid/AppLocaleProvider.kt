package tv.arte.plus7.leanback.presentation.grid

import tv.arte.plus7.core.model.presentation.RequestParamValues.Lang
import tv.arte.plus7.core.preferences.PreferenceFactory

/** The app's language, as the language preferences hold it. */
class AppLocaleProvider(private val preferenceFactory: PreferenceFactory) {
    fun getAppLocale(): Lang = preferenceFactory.languagePreferences.getLanguage()
}

/** The language as the content API is asked in; with none chosen, the German edition. */
fun Lang.toRequestLang(): String = requestParam.ifEmpty { "de" }

package language

import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory

/** The language code the app sends to the servers. */
object LanguageUtils {
    /** The app's language; with none chosen (UNKNOWN) German is asked for. */
    @JvmStatic
    fun getLanguage(preferenceFactory: PreferenceFactory): String =
        preferenceFactory.languagePreferences.getLanguage()
            .takeIf { it != RequestParamValues.Lang.UNKNOWN }?.requestParam ?: RequestParamValues.Lang.GERMAN.requestParam
}

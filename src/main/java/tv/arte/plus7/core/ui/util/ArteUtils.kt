package tv.arte.plus7.core.ui.util

import android.content.Context
import tv.arte.plus7.R
import tv.arte.plus7.core.model.presentation.RequestParamValues

object ArteUtils {
    /** Device class as the tracking and push services name it. */
    enum class Device(val label: String) {
        TABLET("tablet"),
        TV("tv"),
        PHONE("phone"),
    }

    /**
     * The display name of [language] in the context's current language; UNKNOWN shows as German,
     * the app's first language.
     */
    fun getLanguageName(context: Context, language: RequestParamValues.Lang): String =
        context.getString(
            when (language) {
                RequestParamValues.Lang.FRENCH -> R.string.settings_arteplus7_settings_language_french
                RequestParamValues.Lang.ENGLISH -> R.string.settings_arteplus7_settings_language_english
                RequestParamValues.Lang.SPANISH -> R.string.settings_arteplus7_settings_language_spanish
                RequestParamValues.Lang.POLISH -> R.string.settings_arteplus7_settings_language_polish
                RequestParamValues.Lang.ITALIAN -> R.string.settings_arteplus7_settings_language_italian
                RequestParamValues.Lang.ROMANIAN -> R.string.settings_arteplus7_settings_language_romanian
                else -> R.string.settings_arteplus7_settings_language_german
            }
        )
}

package tv.arte.plus7.core.data.domain.geolocation

import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * The app's settings as the content checks read them ([get] gives the settings of now): the
 * language the content is asked for in.
 */
class AppConfig(private val preferenceFactory: PreferenceFactory) {

    fun get(): Settings = Settings(preferenceFactory.languagePreferences.getLanguage())

    class Settings(private val language: RequestParamValues.Lang) {
        fun locale(): RequestParamValues.Lang = language
    }
}

package app.config

import tv.arte.plus7.core.preferences.PreferenceFactory

/** Turns the chosen app language into the id the content API knows it by. */
object ProgramIdConverter {

    /** The request parameter of the current language, e.g. "de"; "" when no language is known. */
    fun getProgramId(preferences: PreferenceFactory): String =
        preferences.languagePreferences.getLanguage().requestParam

    /** The accept-language header value for the current language, e.g. "fr"; "" when none is known. */
    fun acceptLanguage(preferences: PreferenceFactory): String = getProgramId(preferences)

    /** The request parameter of the current language, the language favourites are stored under remotely. */
    fun currentLanguageId(preferences: PreferenceFactory): String = getProgramId(preferences)
}

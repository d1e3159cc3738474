/*
 * Start-time tooltip suggesting a language change when the chosen language does not match the
 * stored country. shouldShow reads the language and country preferences, markShown records the
 * language it was shown for, and buildSpec gives a 15 second tooltip whose action opens a screen
 * through NavigationAndMapper(0).
 */
package app.tooltips

import tv.arte.plus7.R
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.home.tooltip.TooltipEvent

class LanguageTooltip(
    private val preferences: PreferenceFactory
) : TooltipManager.Tooltip {
    /**
     * Outranks LaunchTooltip (30) when both qualify on the same start event.
     */
    override val priority: Int
        get() = 50

    override val event: TooltipEvent
        get() = TooltipEvent.ON_START

    override fun shouldShow(): Boolean {
        val targetLang = preferences.languagePreferences.getLanguage()
        val lastShown = preferences.artePreferences
            .getStringOrNull("lang.WAS_LAST_SHOWN_FOR_LANGUAGE_KEY") == targetLang.requestParam

        // Shown at most once per chosen language, until the language changes again.
        if (lastShown) return false

        val countryCode = preferences.artePreferences.getString("loc.COUNTRY_CODE", null)
        // Example: country BE with language de gives true; a country outside the four listed, or
        // no stored code, gives false.
        val isForeignCountryTargetLang = countryCode == "FR" && targetLang.requestParam != "fr" ||
            countryCode == "BE" && targetLang.requestParam != "fr" ||
            countryCode == "DE" && targetLang.requestParam != "de" ||
            countryCode == "AT" && targetLang.requestParam != "de"

        return isForeignCountryTargetLang
    }

    override fun markShown() {
        preferences.artePreferences.putString(
            "lang.WAS_LAST_SHOWN_FOR_LANGUAGE_KEY",
            preferences.languagePreferences.getLanguage().requestParam
        )
    }

    override fun buildSpec() = TooltipManager.TooltipSpec(
        titleRes = R.string.language_suggestion_tooltip_title,
        messageRes = R.string.language_suggestion_tooltip_message,
        durationMillis = 15_000,
        action = NavigationAndMapper(0)
    )
}

package tv.arte.plus7.core.preferences

/**
 * The tooltips of the TV pages: which of them the user was shown (the identifiers stored under
 * "TOOLTIPS_SHOWN_KEY" in [artePreferences]).
 */
class TooltipPreferences(val artePreferences: ArtePreferences) {

    companion object {
        /** Set to keep every tooltip away (tests, demo builds). */
        @JvmStatic
        var tooltipsDisabled: Boolean = false
    }
}

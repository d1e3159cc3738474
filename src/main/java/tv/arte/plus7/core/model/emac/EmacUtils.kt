/*
 * String codes that identify pages, categories, library sections and concert lists, plus helpers
 * that classify page and category codes and map a zone theme to a background colour resource. The
 * helpers are plain comparisons with no shared state. A null or unmatched code gives false, and a
 * null or unknown theme falls back to a default colour.
 */
package tv.arte.plus7.core.model.emac

import tv.arte.plus7.core.R

object EmacUtils {
    const val ARTE360_SOURCE_CODE = "arte360"

    const val PROFILE = "PROFILE"
    const val LOGIN = "LOGIN"
    const val REGISTER = "REGISTER"
    const val CHANGE_PASSWORD = "CHANGE_PASSWORD"
    const val ACT = "ACT"

    const val CATEGORY = "categories"
    const val WIDGETS = "WIDGETS"
    const val SES = "SES"
    const val SER = "SER"
    const val DEC = "DEC"
    const val DOR = "DOR"
    const val CPO = "CPO"
    const val HIS = "HIS"
    const val CIN = "CIN"
    const val SCI = "SCI"
    const val ARS = "ARS"
    const val CONCERT = "ARTE_CONCERT"
    const val CONCERT_MODERN = "ARTE_CONCERT_MODERN"
    const val CONCERT_CLASSIC = "ARTE_CONCERT_CLASSIC"
    const val LIVE = "LIVE"
    const val TV_GUIDE = "TV_GUIDE"

    const val SHORTS = "SHORTS"
    const val SHORTS_END = "SHORTS_END"
    const val SHORTS_ONBOARDING = "SHORTS_ONBOARDING"

    const val SEARCH_HOME = "SEARCH_HOME"

    const val HOME = "HOME"

    const val ARTE_INFO_SOURCE_CODE = "ARTE INFO"

    // Library
    const val MY_VIDEOS = "MY_VIDEOS"
    const val MY_FAVORITES = "MY_FAVORITES"
    const val MY_DOWNLOADS = "MY_DOWNLOADS"
    const val MY_HISTORY = "MY_HISTORY"
    const val MY_RESUME = "MY_RESUME"
    const val MY_SHORTS = "MY_SHORTS"

    const val AB_TESTING = "abtesting"
    const val ANDROID_TV_PMR = "ANDROID_TV_PMR"

    // Concert
    const val CONCERT_GUIDE = "CONCERT_GUIDE"
    /**
     * The values of these concert list codes carry no CONCERT prefix, so they are compared as
     * MOST_RECENT and MOST_VIEWED.
     */
    const val CONCERT_MOST_RECENT = "MOST_RECENT"
    const val CONCERT_MOST_VIEWED = "MOST_VIEWED"

    /**
     * This is true only for an exact, case-sensitive match with one of the three concert codes, so
     * "arte_concert" gives false.
     */
    fun isConcertPage(emacPageCode: String?): Boolean =
        emacPageCode == CONCERT || emacPageCode == CONCERT_CLASSIC || emacPageCode == CONCERT_MODERN

    /**
     * Only SES or SER count as a TV show, and any other code, including null, gives false.
     */
    fun isTVShow(categoryCode: String?) = categoryCode == SES || categoryCode == SER

    /**
     * A null theme takes the else branch as well.
     */
    fun themeToColor(theme: EmacZoneTheme?): Int = when (theme) {
        EmacZoneTheme.BLUE -> R.color.zone_background_blue
        EmacZoneTheme.WHITE -> R.color.zone_background_white
        EmacZoneTheme.YELLOW -> R.color.zone_background_yellow
        EmacZoneTheme.PINK -> R.color.zone_background_pink
        EmacZoneTheme.PURPLE -> R.color.zone_background_purple
        EmacZoneTheme.RED -> R.color.zone_background_red
        EmacZoneTheme.GREEN -> R.color.zone_background_green
        EmacZoneTheme.GREY -> R.color.zone_background_grey
        EmacZoneTheme.CYAN -> R.color.zone_background_cyan
        // default colour resource for zones without a known theme
        else -> R.color.cast_button_tint
    }
}

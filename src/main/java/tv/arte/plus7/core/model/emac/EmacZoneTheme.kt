/*
 * Lists zone themes and parses theme names without regard to case.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacZoneTheme {
    BLUE,
    GREY,
    CYAN,
    PURPLE,
    PINK,
    RED,
    GREEN,
    YELLOW,
    WHITE,
    INFO,

    PLAYNEXT,
    SHOWEMPTYZONE,
    FEATURED,

    RECOMMENDATION,
    GENRE,

    UNKNOWN;

    fun shouldUseWhiteTheme() = (this == INFO || this == WHITE)
    companion object {
        @JvmStatic
        @JsonCreator
        fun safeValueOf(value: String) = entries.firstOrNull {
            it.toString().equals(value, true)
        } ?: UNKNOWN
    }
}

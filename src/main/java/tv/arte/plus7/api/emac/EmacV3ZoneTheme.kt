/*
 * Lists zone themes and maps JSON strings onto them.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacV3ZoneTheme {
    BLUE,
    GREY,
    CYAN,
    PURPLE,
    PINK,
    RED,
    GREEN,
    YELLOW,
    INFO,
    EXTRAPLAYLIST,
    PLAYNEXT,
    UNKNOWN;

    companion object {
        @JvmStatic
        @JsonCreator
        fun safeValueOf(value: String): EmacV3ZoneTheme {
            // Hyphens become underscores and case is ignored, so "grey" gives GREY; unmatched text
            // gives UNKNOWN.
            return EmacV3ZoneTheme.entries.find { it.toString().equals(value.replace("-", "_"), ignoreCase = true) }
                ?: UNKNOWN
        }
    }
}

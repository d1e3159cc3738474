/*
 * Lists the zone color themes and maps JSON strings to them, falling back to UNKNOWN for any text
 * that matches no constant.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator

import kotlin.jvm.JvmStatic

enum class EmacZoneTheme {
    BLUE, GREY, CYAN, PURPLE, PINK, RED, GREEN, YELLOW, WHITE, INFO,  PLAYNEXT , SHOWEMPTYZONE , UNKNOWN;

    /**
     * && binds tighter than ||, so INFO is always white and WHITE only when isMobileApp is true:
     * WHITE.shouldUseWhiteTheme(false) is false.
     */
    fun shouldUseWhiteTheme(isMobileApp : Boolean = true): Boolean{
        return this == INFO || this == WHITE && isMobileApp
    }
    companion object {
        @JvmStatic
        @JsonCreator
        fun safeValueOf(value: String): EmacZoneTheme {
            // Matching ignores case, so "blue" and "Blue" both give BLUE.
            for (key in values()) {
                if (key.toString().equals(value, ignoreCase = true)) {
                    return key
                }
            }
            return UNKNOWN
        }
    }
}

/*
 * Maps player API error code strings to enum constants in both directions, reading them through
 * safeValueOf and writing each constant as its code string.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class PlayerAPIErrorCode(@field:JsonValue val code: String) {
    CODE_WARNING("ERROR_AGE_RESTRICTION_16"),
    CODE_ADULT("ERROR_AGE_RESTRICTION_18"),
    CODE_UNKNOWN("");

    companion object {
        /**
         * Matching ignores case, so "error_age_restriction_18" yields CODE_ADULT, and any string
         * with no match falls back to CODE_UNKNOWN.
         */
        @JvmStatic
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        fun safeValueOf(value: String): PlayerAPIErrorCode = PlayerAPIErrorCode.values().find { value.equals(it.code, ignoreCase = true) } ?: CODE_UNKNOWN
    }
}

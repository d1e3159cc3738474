/*
 * Maps error strings from the player API to enum entries, falling back to CODE_UNKNOWN.
 */
package tv.arte.plus7.core.model.player

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

import markers.ApiMarker

enum class PlayerAPIErrorCode(
    @JsonValue val code: String,
) {
    CODE_WARNING("ERROR_AGE_RESTRICTION_16"),
    CODE_ADULT("ERROR_AGE_RESTRICTION_18"),
    CODE_GEOLOCATION("ERROR_GEOLOCATION"),
    CODE_UNKNOWN("");

    companion object {
        /**
         * Jackson passes the raw string here; matching ignores case, so "error_geolocation" gives
         * CODE_GEOLOCATION, while an unmatched string gives CODE_UNKNOWN.
         */
        @ApiMarker
        @JvmStatic
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        fun safeValueOf(value: String): PlayerAPIErrorCode =
            PlayerAPIErrorCode.values().firstOrNull { entry -> value.equals(entry.code, ignoreCase = true) } ?: CODE_UNKNOWN
    }
}

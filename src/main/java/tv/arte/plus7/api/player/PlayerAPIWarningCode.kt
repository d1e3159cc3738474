/*
 * Lists the player API age-warning codes, including debug variants, and Jackson writes each
 * constant out as its code string.
 */
package tv.arte.plus7.api.player

import com.fasterxml.jackson.annotation.JsonValue

enum class PlayerAPIWarningCode(@field:JsonValue val code: String) {
    CODE_TEEN("WARNING_AGE_RESTRICTION_12"),
    CODE_WARNING("WARNING_AGE_RESTRICTION_16"),
    CODE_ADULT("WARNING_AGE_RESTRICTION_18"),
    CODE_ADULT_DEBUG("WARNING_AGE_RESTRICTION_18_DEBUG"),
    CODE_WARNING_DEBUG("WARNING_AGE_RESTRICTION_16_DEBUG"),
    CODE_UNKNOWN("");
}

/*
 * Enumerates availability types and maps JSON strings onto them tolerantly.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacAvailabilityType {
    VOD, LIVESTREAM_TV, LIVESTREAM_WEB, BROADCAST, UNKNOWN;

    companion object {
        @JsonCreator
        @JvmStatic
        fun safeValueOf(value: String?) = try {
            // An unmatched or differently cased name makes valueOf throw, which the catch turns
            // into UNKNOWN.
            valueOf(value!!)
        } catch (ex: IllegalArgumentException) {
            UNKNOWN
        }
    }
}

/*
 * Enumerates availability kinds, and its Jackson factory turns any unrecognised name into UNKNOWN.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacV3AvailabilityType{
    VOD,
    PREVIEW,
    LIVESTREAM_TV,
    LIVESTREAM_WEB,
    BROADCAST,
    UNKNOWN;

    companion object{
        @JvmStatic
        @JsonCreator
        fun safeValueOf(value: String?): EmacV3AvailabilityType {
            return try{
                // valueOf requires an exact constant name, so for example "vod" throws and falls
                // through to UNKNOWN.
                valueOf(value!!)
            } catch (e: IllegalArgumentException) {
                UNKNOWN
            }
        }
    }
}

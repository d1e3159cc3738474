/*
 * Lists audio version codes; Jackson builds them through safeValueOf, so unrecognised strings
 * become UNKNOWN instead of failing.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacAudioVersionType {
    VO, ST, VF, SM, AD, UT, DE, STM, OV, UNKNOWN;

    companion object {
        @JvmStatic
        @JsonCreator
        fun safeValueOf(value: String): EmacAudioVersionType = try {
            // valueOf is case-sensitive, so "vo" also ends up as UNKNOWN.
            EmacAudioVersionType.valueOf(value)
        } catch (e: IllegalArgumentException) {
            UNKNOWN
        }
    }
}

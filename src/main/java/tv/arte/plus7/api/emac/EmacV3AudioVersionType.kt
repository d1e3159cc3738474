/*
 * Lists the known audio version codes, with UNKNOWN as a fallback for anything else.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacV3AudioVersionType{
    VO,
    ST,
    VF,
    SM,
    AD,
    UT,
    DE,
    STM,
    OV,
    UNKNOWN;

    companion object{
        @JsonCreator
        @JvmStatic
        fun safeValueOf(value: String): EmacV3AudioVersionType {
            // The match is exact and case-sensitive, so "vo" yields UNKNOWN.
            return values().find { it.toString() == value } ?: EmacV3AudioVersionType.UNKNOWN
        }
    }
}

/*
 * Lists audio version codes and maps JSON strings onto them.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonCreator

enum class EmacAudioVersionType {
    VO, ST, VF, SM, AD, UT, DE, STM, OV, FR, AR, EN, DA, SV, PL, EL, UNKNOWN;

    companion object {
        /**
         * Only an exact, case-sensitive constant name matches; any other string, such as "vo",
         * becomes UNKNOWN.
         */
        @JvmStatic
        @JsonCreator
        fun safeValueOf(value: String) = values().firstOrNull { it.toString() == value } ?: UNKNOWN
    }
}

/*
 * Lists the credit codes read from JSON, plus COUNTRY, PRODUCTION_YEAR, ORIGIN and UNKNOWN;
 * Jackson builds each value through safeValueOf, so an unrecognized code becomes UNKNOWN instead
 * of failing deserialization.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
enum class EmacCreditsType {
    @JsonProperty("A.R") AR,
    ADA,
    ANI,
    ARR,
    ACT,
    AT,
    AUT,
    @JsonProperty("C.A") C_A,
    @JsonProperty("C.O") C_O,
    CCH,
    CD,
    CDD,
    CHA,
    CHE,
    CHO,
    CHS,
    CO,
    COM,
    CPD,
    CPT,
    DA,
    DAN,
    DEB,
    DEC,
    DG,
    DIA,
    DIS,
    DPR,
    DRA,
    DW,
    EDI,
    FA,
    GRA,
    IMA,
    INT,
    INV,
    ITW,
    ITX,
    JOU,
    LIB,
    LUM,
    MA,
    MAQ,
    MEC,
    MEN,
    MON,
    MUS,
    ORC,
    PH,
    PRD,
    PRE,
    PRO,
    REA,
    RED,
    REP,
    RES,
    RTV,
    SCE,
    SOL,
    SON,
    SUP,
    TRA,
    UNK,
    VID,

    COUNTRY,
    PRODUCTION_YEAR,
    ORIGIN,

    UNKNOWN;

    companion object {
        @JsonCreator
        @JvmStatic
        fun safeValueOf(value: String): EmacCreditsType {
            // Dotted codes are matched first because their constant names differ from the JSON
            // text; other codes compare case-insensitively with constant names, so "act" gives ACT
            // and "xyz" gives UNKNOWN.
            return when (value) {
                "A.R" -> AR
                "C.A" -> C_A
                "C.O" -> C_O
                else -> entries.firstOrNull { it.toString().equals(value, ignoreCase = true) }
                    ?: UNKNOWN
            }
        }
    }
}

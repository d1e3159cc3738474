/*
 * Lists the credit type codes, then the extra COUNTRY, PRODUCTION_YEAR and ORIGIN entries, and an
 * UNKNOWN fallback. Jackson builds values through safeValueOf instead of the default name lookup.
 * That method maps the dotted codes and matches other names case-insensitively, so an unmatched
 * code gives UNKNOWN rather than failing.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
enum class EmacV3CreditsType {
    
    // CREDITS List
    @JsonProperty("A.R")          AR,
    ADA,
    ANI,
    ARR,
    ACT,
    AT,
    AUT,
    @JsonProperty("C.A")          C_A,
    @JsonProperty("C.O")          C_O,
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

    // Extra CREDITS List
    COUNTRY,
    PRODUCTION_YEAR,
    ORIGIN,

    // Unknown
    UNKNOWN;

    companion object {
        /**
         * The explicit branches are needed because "A.R", "C.A" and "C.O" never equal a constant's
         * name. For example, "ani" matches ANI, "C.O" gives C_O, and "xyz" gives UNKNOWN.
         */
        @JsonCreator
        @JvmStatic
        fun safeValueOf(value: String) = when (value) {
            "A.R" -> AR
            "C.A" -> C_A
            "C.O" -> C_O
        else -> values().firstOrNull { it.toString().equals(value, true) } ?: UNKNOWN
        }
    }
}

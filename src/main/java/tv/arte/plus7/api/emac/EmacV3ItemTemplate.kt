/*
 * Maps a template name in JSON to a fixed set of constants, reading through safeValueOf and
 * writing each constant back as its value string.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

enum class EmacV3ItemTemplate(@JsonValue val value: String) {
    TOPTEASER("topTeaser"),
    SQUARE("square"),
    LANDSCAPE_SMALL("landscapeSmall"),
    LANDSCAPE("landscape"),
    LANDSCAPE_BIG("landscapeBig"),
    LANDSCAPE_NO_LABEL("landscapeNoLabel"),
    GUIDE("guide"),
    PROGRAM_CONTENT("programContent"),
    PLAYNEXT("playnext"),
    COLLECTION_CONTENT("collectionContent"),
    PARTNER("partner"),
    PORTRAIT("portrait"),
    TEXT_LEFT("textOnLeftSide"),
    TEXT_RIGHT("textOnRightSide"),
    PAGE_HEADER("pageHeader"),
    UNKNOWN("");

    companion object {
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        @JvmStatic
        fun safeValueOf(value: String): EmacV3ItemTemplate {
            // Matching ignores case, so "TopTeaser" gives TOPTEASER; any string with no match
            // yields UNKNOWN rather than failing the whole parse.
            return values().find { it.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

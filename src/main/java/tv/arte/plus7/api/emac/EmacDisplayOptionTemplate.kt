/*
 * Maps display-template strings to enum constants in both JSON directions, and groups the
 * constants into layout families through boolean properties. Serialization writes each constant's
 * string value. Deserialization goes through safeValueOf, so a string not in the table becomes
 * UNKNOWN instead of failing. The families overlap: SLIDER_SQUARE is true for isSlider, isSquare
 * and isTopTeaser, and VERTICAL_LANDSCAPE_LAST is true for both isVertical and isVerticalLast.
 * Callers that branch on several of these properties therefore decide which one wins by the order
 * of their checks.
 */
package tv.arte.plus7.api.emac

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

/**
 * The JsonValue annotation sits on the backing field, so Jackson emits value rather than the
 * constant name. A new constant needs its own distinct string here to round-trip.
 */
enum class EmacDisplayOptionTemplate(@field:JsonValue val value: String) {
    EVENT_TEXT_ON_LEFT_SIDE("event-textOnLeftSide"),
    EVENT_TEXT_ON_RIGHT_SIDE("event-textOnRightSide"),
    HORIZONTAL_LANDSCAPE("horizontal-landscape"),
    HORIZONTAL_LANDSCAPE_BIG("horizontal-landscapeBig"),
    HORIZONTAL_LANDSCAPE_BIG_WITH_SUBTITLE("horizontal-landscapeBigWithSubtitle"),
    HORIZONTAL_PLAY_NEXT("horizontal-playnext"),
    HORIZONTAL_PORTRAIT("horizontal-portrait"),
    HORIZONTAL_SQUARE("horizontal-square"),
    HORIZONTAL_SELECTED_HIGHLIGHTED_LANDSCAPE("horizontalSelectedHighlighted-landscape"),
    SINGLE_COLLECTION_CONTENT("single-collectionContent"),
    SINGLE_PAGE_HEADER("single-pageHeader"),
    SINGLE_TOP_TEASER("single-topTeaser"),
    SINGLE_PARTNER("single-partner"),
    SINGLE_PROGRAM_CONTENT("single-programContent"),
    SLIDER_LANDSCAPE("slider-landscape"),
    SLIDER_SQUARE("slider-square"),
    TABLEVIEW_GUIDE("tableview-guide"),
    TABLEVIEW_PLAY_NEXT("tableview-playnext"),
    VERTICAL_LANDSCAPE("vertical-landscape"),
    VERTICAL_FIRST_HIGHLIGHTED_LANDSCAPE("verticalFirstHighlighted-landscape"),

    // TV specific display option
    TV_TITLE("internal_tv_title"),

    VERTICAL_LANDSCAPE_LAST("vertical-landscape-last"),
    TEXT_LINEAR("text-linear"),
    TEXT_FIXED("text-fixed"),

    /**
     * This is the fallback returned by safeValueOf; it belongs to no family, so every is-property
     * is false for it.
     */
    UNKNOWN(""),
    ;

    val isEvent: Boolean
        get() = when (this) {
            EVENT_TEXT_ON_LEFT_SIDE, EVENT_TEXT_ON_RIGHT_SIDE -> true
            else -> false
        }

    val isHorizontal: Boolean
        get() = when (this) {
            HORIZONTAL_LANDSCAPE, HORIZONTAL_LANDSCAPE_BIG, HORIZONTAL_LANDSCAPE_BIG_WITH_SUBTITLE,
            HORIZONTAL_SQUARE, HORIZONTAL_PORTRAIT,
            HORIZONTAL_SELECTED_HIGHLIGHTED_LANDSCAPE, HORIZONTAL_PLAY_NEXT -> true
            else -> false
        }

    val isSingleContent: Boolean
        get() = when (this) {
            SINGLE_COLLECTION_CONTENT, SINGLE_PROGRAM_CONTENT -> true
            else -> false
        }

    val isSingleNoContent: Boolean
        get() = when (this) {
            SINGLE_PAGE_HEADER, SINGLE_TOP_TEASER, SINGLE_PARTNER -> true
            else -> false
        }

    val isSlider: Boolean
        get() = when (this) {
            SLIDER_SQUARE, SLIDER_LANDSCAPE -> true
            else -> false
        }

    val isSquare: Boolean
        get() = when (this) {
            SLIDER_SQUARE, HORIZONTAL_SQUARE -> true
            else -> false
        }

    val isTableView: Boolean
        get() = when (this) {
            TABLEVIEW_GUIDE, TABLEVIEW_PLAY_NEXT -> true
            else -> false
        }

    val isTopTeaser: Boolean
        get() = when (this) {
            SINGLE_PAGE_HEADER, SLIDER_SQUARE, SINGLE_TOP_TEASER -> true
            else -> false
        }

    val isVertical: Boolean
        get() = when (this) {
            VERTICAL_FIRST_HIGHLIGHTED_LANDSCAPE, VERTICAL_LANDSCAPE, VERTICAL_LANDSCAPE_LAST -> true
            else -> false
        }

    val isVerticalLast: Boolean
        get() = when (this) {
            VERTICAL_LANDSCAPE_LAST -> true
            else -> false
        }

    companion object {
        /**
         * Delegating mode hands the raw JSON string to this method. Matching ignores case, so
         * "HORIZONTAL-SQUARE" gives HORIZONTAL_SQUARE, while a string with no match, such as
         * "grid-wide", yields UNKNOWN instead of an exception.
         */
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        @JvmStatic
        fun safeValueOf(value: String): EmacDisplayOptionTemplate {
            return values().firstOrNull { q -> q.value.equals(value, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

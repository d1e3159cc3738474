/*
 * Maps each display-template string in the JSON model to an enum constant and groups the constants
 * into layout families through boolean properties. Jackson writes a constant as its value string
 * and reads one back through safeValueOf. That lookup matches without regard to case and falls
 * back to UNKNOWN, so an unlisted template from the server decodes instead of failing. A constant
 * can belong to more than one family: SLIDER_SQUARE, for example, is both square and top teaser.
 */
package tv.arte.plus7.core.model.emac

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue

@Suppress("unused")
enum class EmacDisplayOptionTemplate(@JsonValue val value: String) {
    EVENT_TEXT_ON_LEFT_SIDE("event-textOnLeftSide"),
    EVENT_TEXT_ON_RIGHT_SIDE("event-textOnRightSide"),
    HORIZONTAL_LANDSCAPE("horizontal-landscape"),
    HORIZONTAL_LANDSCAPE_BIG("horizontal-landscapeBig"),
    HORIZONTAL_LANDSCAPE_BIG_WITH_SUBTITLE("horizontal-landscapeBigWithSubtitle"),
    HORIZONTAL_SHORTS("horizontal-shorts"),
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
    TV_TITLE("internal_tv_title"),
    VERTICAL_LANDSCAPE_LAST("vertical-landscape-last"),
    TEXT_LINEAR("text-linear"),
    TEXT_FIXED("text-fixed"),
    UNKNOWN(""),
    HORIZONTAL_LANDSCAPE_MAX("horizontal-landscapeMax");

    val isEvent: Boolean
        get() = this == EVENT_TEXT_ON_LEFT_SIDE
                || this == EVENT_TEXT_ON_RIGHT_SIDE

    val isHorizontal: Boolean
        get() = this == HORIZONTAL_LANDSCAPE
                || this == HORIZONTAL_LANDSCAPE_BIG
                || this == HORIZONTAL_LANDSCAPE_MAX
                || this == HORIZONTAL_LANDSCAPE_BIG_WITH_SUBTITLE
                || this == HORIZONTAL_SQUARE
                || this == HORIZONTAL_PORTRAIT
                || this == HORIZONTAL_SELECTED_HIGHLIGHTED_LANDSCAPE
                || this == HORIZONTAL_PLAY_NEXT

    val isSingleContent: Boolean
        get() = this == SINGLE_COLLECTION_CONTENT
                || this == SINGLE_PROGRAM_CONTENT

    val isSingleNoContent: Boolean
        get() = this == SINGLE_PAGE_HEADER
                || this == SINGLE_PARTNER
                || this == SINGLE_TOP_TEASER

    /**
     * Only the landscape slider counts here; SLIDER_SQUARE is reported by isSquare and isTopTeaser
     * instead.
     */
    val isSlider: Boolean
        get() = this == SLIDER_LANDSCAPE

    val isSquare: Boolean
        get() = this == SLIDER_SQUARE
                || this == HORIZONTAL_SQUARE

    val isTableView: Boolean
        get() = this == TABLEVIEW_GUIDE
                || this == TABLEVIEW_PLAY_NEXT

    /**
     * This family overlaps others: SINGLE_PAGE_HEADER and SINGLE_TOP_TEASER are also
     * single-no-content, and SLIDER_SQUARE is also square.
     */
    val isTopTeaser: Boolean
        get() = this == SINGLE_PAGE_HEADER
                || this == SLIDER_SQUARE
                || this == SINGLE_TOP_TEASER

    val isVertical: Boolean
        get() = this == VERTICAL_FIRST_HIGHLIGHTED_LANDSCAPE
                || this == VERTICAL_LANDSCAPE
                || this == VERTICAL_LANDSCAPE_LAST

    /**
     * This is a subset of isVertical, so a vertical-last template is also vertical.
     */
    val isVerticalLast: Boolean
        get() = this == VERTICAL_LANDSCAPE_LAST

    @Suppress("unused")
    companion object {
        /**
         * DELEGATING mode hands the whole JSON string to this method. It scans the constants in
         * declaration order and compares without regard to case, so "HORIZONTAL-SQUARE" yields
         * HORIZONTAL_SQUARE. A string that no constant carries yields UNKNOWN rather than an
         * exception.
         */
        @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
        @JvmStatic
        fun safeValueOf(value: String): EmacDisplayOptionTemplate =
                values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                        ?: UNKNOWN
    }
}

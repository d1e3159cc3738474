/*
 * Lists the layouts a teaser can have. isImageTeaser separates the image-based layouts from the
 * rest.
 */
package tv.arte.plus7.viewmodel

enum class TeaserLayoutType {
    TOPTEASER,
    PAGE_HEADER,
    EVENT,
    FOOTER,
    LANDSCAPE,
    LANDSCAPE_BIG,
    LANDSCAPE_BIG_WITH_SUBTITLE,
    LISTING,
    LISTING_REMINDER,
    LISTING_CONCERT,
    LISTING_OFFLINE,
    LOADING,
    PORTRAIT,
    SQUARE,
    STAGE,
    SUBHEADER,
    CHAPTER,
    TEXT_ONLY,
    UNKNOWN,
    ;

    /**
     * True for exactly six layouts: LANDSCAPE, LANDSCAPE_BIG, LANDSCAPE_BIG_WITH_SUBTITLE,
     * PORTRAIT, SQUARE and CHAPTER. TOPTEASER, STAGE and the listing layouts return false.
     */
    fun isImageTeaser(): Boolean = (this == LANDSCAPE ||
            this == SQUARE ||
            this == LANDSCAPE_BIG ||
            this == LANDSCAPE_BIG_WITH_SUBTITLE ||
            this == PORTRAIT ||
            this == CHAPTER)
}

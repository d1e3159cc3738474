package tv.arte.plus7.core.model.teaser

/**
 * The layout a teaser is drawn with. Adapters use the ordinal as view type, so the order of the
 * constants must stay as it is.
 */
enum class TeaserLayoutType {
    TOPTEASER,
    PAGE_HEADER,
    EVENT,
    FOOTER,
    LANDSCAPE,
    LANDSCAPE_BIG,
    LANDSCAPE_BIG_WITH_SUBTITLE,
    LANDSCAPE_MAX,
    LISTING,
    LISTING_REMINDER,
    LISTING_CONCERT,
    LISTING_OFFLINE,
    LOADING,
    PORTRAIT,
    PORTRAIT_SMALL_WITH_SUBTITLE,
    SQUARE,
    STAGE,
    SUBHEADER,
    CHAPTER,
    TEXT_ONLY,
    LANDSCAPE_MAX_HERO,
    SHORTS,
    ONAIR,
    LAST_CHANCE,
    COMING_SOON,
    MEDIUM,
    MEDIA,
    MOTION_ARTE_CONCERT,
    HERO_HUERO,
    CAROUSEL_TEASER,
    UNKNOWN,
    ;

    /**
     * The layouts whose width TeaserWidths computes from the screen width and the number of
     * teasers side by side.
     */
    fun hasCalculatedWidth(): Boolean = this == SHORTS ||
            this == LANDSCAPE ||
            this == LANDSCAPE_BIG ||
            this == LANDSCAPE_BIG_WITH_SUBTITLE ||
            this == LANDSCAPE_MAX ||
            this == SQUARE ||
            this == PORTRAIT ||
            this == CHAPTER
}

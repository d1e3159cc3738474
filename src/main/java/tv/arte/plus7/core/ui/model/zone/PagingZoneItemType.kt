package tv.arte.plus7.core.ui.model.zone

/**
 * The teaser kind of a horizontal paging zone. ZoneRenderer picks each type's renderer by
 * ordinal, so the order below is the order its branches follow.
 */
enum class PagingZoneItemType {
    LANDSCAPE_NO_TITLE,
    PORTRAIT,
    SHORTS,
    LANDSCAPE,
    LANDSCAPE_BIG,
    LANDSCAPE_BIG_WITH_SUBTITLE,
    LANDSCAPE_MAX,
}

package app.teaser

import myarte.models.TeaserSeeMore

/**
 * firstVisibleItemIndex defaults to 0, the start of ralsaNo.
 */
data class ZoneUiModel(
    val title: String,
    val subtitle: String?,
    val ralsaNo: List<TeaserUiModel>,
    val showZoneTitle: Boolean,
    val teaserSeeMore: TeaserSeeMore?,
    val firstVisibleItemIndex: Int = 0,
    val deeplink: String?,
)

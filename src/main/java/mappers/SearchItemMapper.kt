package mappers

import app.emac2.EmacTeaserMapper
import teasers.SearchItem
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.teaser.TeaserLayoutType

/** Turns the elements of a content page into the teasers of a TV grid. */
object SearchItemMapper {

    /**
     * One teaser per element, in the page's order, drawn with [layoutType] in the language of
     * [locale]. Teasers carry no region or user: [region] and [userId] only select the page that was
     * asked for, and blocked videos are marked through [videoBlocker].
     */
    @Suppress("UNUSED_PARAMETER")
    fun toSearchItems(
        elements: List<EmacDataElement>,
        videoBlocker: VideoBlocker,
        locale: String,
        region: String,
        userId: String,
        layoutType: TeaserLayoutType,
    ): List<SearchItem> = EmacTeaserMapper.mapElementsToTeasersDefault(
        0, null, 0, elements, videoBlocker, RequestParamValues.Lang.from(locale), layoutType,
        isTablet = false, isHighlight = false
    )
}

package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import app.teaser.TeaserUiModel

/**
 * Key mapper implementation for paging item keys.
 *
 * Maps teaser items to their unique IDs.
 */
class TeaserKeyMapper : (TeaserUiModel) -> String {
    /**
     * LazyRow rejects duplicate keys, so uniqueId must be unique in the list. filterDuplicatesById
     * upstream keeps it so.
     */
    override fun invoke(teaser: TeaserUiModel) = teaser.uniqueId
}

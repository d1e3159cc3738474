/*
 * Forwards a show-all-episodes click, with its series id and label, to the view model.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

private fun ShortsViewModel.handleShowAllEpisodes(seriesId: String, clickLabel: String) {
    onShowAllEpisodesButtonClicked(seriesId, clickLabel)
}

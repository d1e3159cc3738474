/*
 * Requests the TV guide from emacProducer for the current API-formatted time.
 */
package tv.arte.plus7.presentation.playback

import result.ApiResult
import tv.arte.plus7.api.emac.EmacV3Root
import view.PlayerView

internal suspend fun PlayerContainerPresenter<PlayerView>.fetchTvGuide(): ApiResult<out EmacV3Root> {
	return emacProducer.getTvGuide(apiFormattedNow)
}

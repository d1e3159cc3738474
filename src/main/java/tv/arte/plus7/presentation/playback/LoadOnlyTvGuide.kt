/*
 * Fetches the TV guide on context i0_2.b and hands only successful data to handleTvGuideResult, so
 * failures are silently dropped.
 */
package tv.arte.plus7.presentation.playback

import kotlinx.coroutines.withContext
import ld.i0_2
import result.ApiResult
import view.PlayerView

private suspend fun PlayerContainerPresenter<PlayerView>.loadOnlyTvGuide() {
	val apiResult = withContext(i0_2.b) {
		fetchTvGuide()
	}
	if (apiResult is ApiResult.Success) {
		handleTvGuideResult(apiResult.data, true)
	}
}

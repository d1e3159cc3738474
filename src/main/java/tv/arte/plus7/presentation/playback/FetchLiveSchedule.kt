/*
 * Loads the schedule only while the model is in live mode; otherwise it returns a successful
 * result with no data.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.api.util.date.ArteDateHelper

internal suspend fun fetchLiveSchedule(model: PlayerViewModel): Any? {
    return if (model.isLiveMode()) {
        // The query is built from server time, not device time.
        val query = ArteDateHelper.ARTE_API_QUERY_FORMAT.print(model.serverTimeProvider.currentTime().toMilliseconds())
        model.emacRepository.loadSchedule(query)
    } else {
        ApiResult.Success(null)
    }
}

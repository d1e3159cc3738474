package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.util.date.ArteDateHelper

/**
 * Queries today's airings when [PlayerViewModel.shouldQueryAirings] allows it,
 * otherwise yields an empty [Result2.Success].
 */
internal class DeferredAiringLookup(
    private val model: PlayerViewModel,
) {
    suspend operator fun invoke() =
        if (model.shouldQueryAirings()) {
            // The query date is today by the model's clock, printed in the API's query format.
            val date = ArteDateHelper.ARTE_API_QUERY_FORMAT.print(model.clock.now().toMilliseconds())
            model.repository.api.fetchAiringsOn(date)
        } else {
            // A skipped query still counts as success, only without data.
            Result2.Success(null)
        }
}

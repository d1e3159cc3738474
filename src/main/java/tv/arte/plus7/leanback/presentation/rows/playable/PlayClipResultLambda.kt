package tv.arte.plus7.leanback.presentation.rows.playable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

import teasers.SearchItem

import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.teaserview.PlayableTeaser

/**
 * Callback when the retrieval of the clip is successful. It starts the playback.
 */
internal class PlayClipResultLambda(
    private val scope: CoroutineScope,
    private val view: PlayableRowView,
    private val teaser: SearchItem
) {
    /**
     * Start the playback of the clip
     * @param result The result from the backend
     */
    suspend operator fun invoke(result: PlayerVideoResult) {
        val streams = result.playerConfig.attributes.streams

        // Only the first stream is played. Nothing happens without streams, or if the scope ended
        // before the response arrived.
        if (!streams.isNullOrEmpty() && scope.isActive) {
            view.setPlayableRow(
                PlayableTeaser(
                    teaser.title,
                    teaser.programId ?: "",
                    streams[0].url,
                    0L,
                    result.playerConfig.attributes.live
                )
            )

            view.playback?.play(
                streams[0].url,
                view,
                true,
                true,
                teaser.title
            )

            // Read after play(), so the image shows whatever player playback holds then; nothing
            // is set when playback or its player is null.
            view.playback
                ?.player
                ?.let { player -> view.image.player = player }
        }
    }
}

package tv.arte.plus7.leanback.presentation.rows.playable

import kotlinx.coroutines.CoroutineScope

/**
 * Lambda that triggers the playback of a teaser's clip
 */
internal class PlayClipLambda(
    private val view: PlayableRowView
) {
    /**
     * Start the playback of the teaser clip
     * @param scope The scope that must still be active when the playback starts (see [PlayClipResultLambda])
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Without a teaser there is nothing to play, so no backend request is made.
        val teaser = view.teaser ?: return

        // The teaser must carry a clip id; a null id throws here. Success starts playback, failure
        // is only logged.
        view.repository
            .getPlayerVideo(
                view.preferenceFactory.getPreferences().getRequestSetting().requestParam,
                teaser.clipId!!,
                false
            )
            .handle(
                PlayClipResultLambda(scope, view, teaser)::invoke,
                PlayClipErrorLambda()::invoke
            )
    }
}

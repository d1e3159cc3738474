/*
 * Predicate that matches play-state records whose state is PLAYING.
 */
package io.evrirex.streamanalytics

internal object SessionDataPlaybackStartedFilter : (PlayState) -> Boolean {
    override fun invoke(playState: PlayState) = playState.playState == PlayStates.PLAYING
}

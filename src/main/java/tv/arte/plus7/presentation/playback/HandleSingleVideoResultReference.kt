/*
 * Wraps a presenter so invoking it suspends through handleSingleVideoResult with the given
 * PlayerVideoResult.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.player.PlayerVideoResult

private class HandleSingleVideoResultReference(private val receiver: PlayerContainerPresenter<*>) {
	suspend operator fun invoke(value: PlayerVideoResult) = receiver.handleSingleVideoResult(value)
}

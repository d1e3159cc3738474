/*
 * Forwards any Failure to the receiver presenter's handleError when invoked.
 */
package tv.arte.plus7.presentation.playback

import outcome.Failure

private class HandleFailureReference(private val receiver: PlayerContainerPresenter<*>) {
	operator fun invoke(value: Failure) = receiver.handleError(value)
}

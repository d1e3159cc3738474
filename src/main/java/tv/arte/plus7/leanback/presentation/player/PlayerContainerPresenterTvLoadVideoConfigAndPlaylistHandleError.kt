/*
 * Forwards a Failure unchanged to the presenter's handleError.
 */
package tv.arte.plus7.leanback.presentation.player

import outcome.Failure

private fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistHandleError(failure: Failure) {
    handleError(failure)
}

/*
 * Forwards the presenter's live calculation to calculateLive and returns its result.
 */
package tv.arte.plus7.leanback.presentation.player

private suspend fun PlayerContainerPresenterTv.liveCalculation() = calculateLive()

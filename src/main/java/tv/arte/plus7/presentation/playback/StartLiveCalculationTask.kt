/*
 * Returns getRemainingLiveTime() unchanged, so that function's result type is this one's.
 */
package tv.arte.plus7.presentation.playback

internal suspend fun PlayerViewModel.startLiveCalculationTask(
) = getRemainingLiveTime()

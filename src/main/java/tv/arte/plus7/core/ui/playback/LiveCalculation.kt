package tv.arte.plus7.core.ui.playback

/**
 * Runs the live offset calculation.
 */
private fun PlayerViewModel.liveCalculation() = calculateLiveOffset()

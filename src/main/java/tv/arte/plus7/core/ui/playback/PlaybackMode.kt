package tv.arte.plus7.core.ui.playback

/**
 * The current code names the playback modes here; they stand in the older package.
 */
typealias PlaybackMode = tv.arte.plus7.presentation.playback.PlaybackMode

package tv.arte.plus7.presentation.playback

/** The class moved to tv.arte.plus7.core.ui.playback; this name is kept for the older callers. */
typealias PlayerType = tv.arte.plus7.core.ui.playback.PlayerType

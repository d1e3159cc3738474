package tv.arte.plus7.core.ui.playback

/**
 * The current code names the player's buttons here; they stand in the older package.
 */
typealias PlayerButtons = tv.arte.plus7.presentation.playback.PlayerButtons

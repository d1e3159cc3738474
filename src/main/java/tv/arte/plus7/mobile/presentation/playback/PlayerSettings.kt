package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.core.ui.playback.PlaybackController

/** The player's settings as a new program is played: the controller's context and video preferences. */
typealias PlayerSettings = PlaybackController

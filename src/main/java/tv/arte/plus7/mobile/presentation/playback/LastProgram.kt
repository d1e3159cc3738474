/*
 * Pairs a possibly null program id with the player type.
 */
package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.core.ui.playback.PlayerType

data class LastProgram(
    val programId: String?,
    val playerType: PlayerType
)

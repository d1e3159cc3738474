package tv.arte.plus7.presentation.playback

import java.io.Serializable
import tv.arte.plus7.api.player.PlayerConfigWarning

/**
 * Used to describe the type of dialog to be shown on the player.
 */
sealed class PlayerDialogType: Serializable {
    object None: PlayerDialogType()
    object VerifyAge: PlayerDialogType()
    /**
     * Serializing this variant needs the list and every warning to be serializable.
     */
    data class AgeRestriction(val warnings: List<PlayerConfigWarning>): PlayerDialogType()
    object Blocked: PlayerDialogType()
}

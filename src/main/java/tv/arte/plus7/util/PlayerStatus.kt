package tv.arte.plus7.util

import tv.arte.plus7.core.model.player.PlayerAPIErrorCode

/**
 * What the player view shows in place of (or over) the video: nothing, a block message, a
 * location or no-video notice, or the time left until a programme becomes available.
 */
sealed class PlayerStatus {
    object Default : PlayerStatus()
    object Hidden : PlayerStatus()
    object LiveNoAutoplay : PlayerStatus()
    object NotAvailableForLocation : PlayerStatus()
    object NoVideo : PlayerStatus()
    object LiveUpcoming : PlayerStatus()
    object MoreThan24Hours : PlayerStatus()
    object LessThan24Hours : PlayerStatus()
    object CountdownTablet : PlayerStatus()

    /** Blocked by the player API: errorCode says why, dateText and text are the message lines. */
    data class Blocked(val errorCode: PlayerAPIErrorCode, val dateText: String, val text: String?) : PlayerStatus()
}

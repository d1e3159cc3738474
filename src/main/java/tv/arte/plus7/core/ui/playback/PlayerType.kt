/*
 * Kinds of player; DETAILS, TRAILER and CLIP count as on-demand.
 */
package tv.arte.plus7.core.ui.playback

enum class PlayerType {
    DETAILS,
    TRAILER,
    CLIP,
    ILLICO,
    LIVE;

    val isOnDemand: Boolean
        get() = this == DETAILS || this == TRAILER || this == CLIP
}

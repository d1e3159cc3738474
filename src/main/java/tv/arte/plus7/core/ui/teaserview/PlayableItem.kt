/*
 * Immutable description of one playable teaser stream, and copyWithPosition returns a copy that
 * differs only in its playback position.
 */
package tv.arte.plus7.core.ui.teaserview

data class PlayableItem(val teaserId: String, val programId: String?, val url: String, val position: Long, val isLive: Boolean) {
    companion object {
        fun copyWithPosition(item: PlayableItem, position: Long) = PlayableItem(
            teaserId = item.teaserId,
            programId = item.programId,
            url = item.url,
            position,
            isLive = item.isLive
        )
    }
}

/*
 * Lists shorts navigation targets: a playlist lane by URL, a lane by collection ID plus an item to
 * scroll to, or linked content.
 */
package tv.arte.plus7.mobile.presentation.shorts

sealed class ShortsNavigationEvent {
    data class NavigateToShortPlaylistLaneByUrl(val playlistUrl: String) : ShortsNavigationEvent()
    data class NavigateToShortPlaylistLaneByCollectionId(val collectionId: String, val scrollToId: String) : ShortsNavigationEvent()
    data class NavigateToLinkedContent(val linkedContent: ShortLinkedContent) : ShortsNavigationEvent()
}

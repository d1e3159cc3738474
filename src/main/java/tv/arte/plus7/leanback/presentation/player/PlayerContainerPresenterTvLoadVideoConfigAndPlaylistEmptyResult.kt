/*
 * Clears the player's playlist by sending it an empty video list.
 */
package tv.arte.plus7.leanback.presentation.player

import playlist.PlaylistData

private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistEmptyResult() {
    // Position -1 lies outside the empty list, which has no valid index.
    playerView.updatePlaylist(playlistData = PlaylistData(startId = "", videos = emptyList()), position = -1)
}

/*
 * Fetches the TV guide from emacRepository for the channel given by getChannelId().
 */
package tv.arte.plus7.leanback.presentation.player

private suspend fun PlayerContainerPresenterTv.loadVideoConfigAndPlaylistDeferredList3() =
    emacRepository.getTvGuide(channelId = getChannelId())

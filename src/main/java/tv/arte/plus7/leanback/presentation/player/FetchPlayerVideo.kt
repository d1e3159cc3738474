/*
 * Fetches the player video for a program from the metadata config URL.
 */
package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.api.player.AttributeMetadataConfig
import tv.arte.plus7.api.player.PlayerPlaylist

/**
 * The config.url!! throws NullPointerException when it is null, so callers check the URL first.
 */
internal suspend fun PlayerContainerPresenterTv.fetchPlayerVideo(
    programId: String,
    config: AttributeMetadataConfig,
    playlist: PlayerPlaylist,
) = playerRepository().fetchVideo(programId, config.url!!, playlist)

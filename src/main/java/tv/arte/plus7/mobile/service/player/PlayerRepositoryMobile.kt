package tv.arte.plus7.mobile.service.player

import kotlinx.coroutines.coroutineScope
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.ResultT
import tv.arte.plus7.core.network.player.PlayerRemoteDataSource
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

/**
 * Repository specific to mobile variant handling all player based data (player config, playlist, ...).
 */
class PlayerRepositoryMobile(
    source: PlayerRemoteDataSource,
    private val downloadManager: ArteVideoDownloadManager,
    private val manipulators: MutableList<PlayerResultTransformer>
) : PlayerRepository(source) {
    override suspend fun getVideoAndPlaylistConfig(
        videoId: String,
        language: String,
        playlistId: String?,
        zone: String,
        withDownloads: Boolean
    ): ResultT<Failure, PlayerVideoResult> {
        // Without a playlist id, the language is used as the lookahead playlist id.
        val lookheadPlaylistId = playlistId ?: language

        var result: ResultT<Failure, PlayerVideoResult>
        // coroutineScope returns only after every child coroutine started by the fetch has
        // completed, so the result is final before the transformers run.
        coroutineScope { result = fetchVideoAndPlaylistConfig(language, videoId, lookheadPlaylistId, zone, withDownloads) }

        // Transformers run in list order, each getting the previous one's output, so their order
        // decides which change wins.
        manipulators.forEach {
            result = it.transform(result)
        }

        return result
    }
}

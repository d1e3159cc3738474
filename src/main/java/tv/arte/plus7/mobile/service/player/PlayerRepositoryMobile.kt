package tv.arte.plus7.mobile.service.player

import kotlinx.coroutines.coroutineScope
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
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
        language: String,
        programId: String,
        playlistId: String?,
        illicoProgramId: String,
        isFromCamera00Collection: Boolean
    ): Result2<Failure, PlayerVideoResult> {
        // A completed download plays offline from the config and playlist stored with it.
        downloadManager.getArtePlayerData(programId)?.let { return Result2.Success(it) }

        // Without a playlist id, the program's own playlist is the lookahead playlist.
        val lookheadPlaylistId = playlistId ?: programId

        var result: Result2<Failure, PlayerVideoResult>
        // coroutineScope returns only after every child coroutine started by the fetch has
        // completed, so the result is final before the transformers run.
        coroutineScope { result = super.getVideoAndPlaylistConfig(language, programId, lookheadPlaylistId, illicoProgramId, isFromCamera00Collection) }

        // Transformers run in list order, each getting the previous one's output, so their order
        // decides which change wins.
        manipulators.forEach {
            result = it.transform(result)
        }

        return result
    }
}

/*
 * Turns remote player responses into Result2 values holding a PlayerVideoResult or raw
 * PlayerDataContainer. Single-video lookups fetch a config, require a PlayerConfig payload with a
 * non-null id, and wrap it through createVideoResult with no playlist. The combined lookup fetches
 * a video config and a playlist concurrently and joins them into one result. Shorts and
 * short-episode calls pass through safeApiCall with a fixed message, and getShortsConfig feeds
 * that wrapped result into createVideoResult. The only state is the injected remote data source,
 * so calls need no particular order.
 */
package tv.arte.plus7.core.data.repository.player

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import logging.AppLogger
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerDataContainer
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.player.PlayerRemoteDataSource

open class PlayerRepository(private val remoteDataSource: PlayerRemoteDataSource) {
    /**
     * fetch trailer & clip video config
     *
     * @param language       Data language
     * @param programId      Program id
     * @param isClip         isClip
     * @return PlayerVideoResult
     */
    open suspend fun getTrailerClipVideoConfig(
        language: String,
        programId: String,
        isClip: Boolean
    ): Result2<Failure, PlayerVideoResult> {
        // Any non-Success response is replaced by the generic Failure.errorResult, so the data
        // source's own failure is not passed on.
        return when (val videoConfigResponse = remoteDataSource.getVideoConfig(language, programId, isClip)) {
            is Result2.Success -> {
                // The safe cast yields null for a payload that is not a PlayerConfig; that, or a
                // null id, ends in Failure.unknownResult.
                val videoConfig = (videoConfigResponse.data.data as? PlayerConfig)
                val result =
                    videoConfig?.id?.let {
                        // The config's own id, not the requested programId, becomes the video id
                        // of the result.
                        createVideoResult(it, videoConfigResponse)
                    }
                result ?: Result2.Error(Failure.unknownResult)
            }

            else -> Failure.errorResult
        }
    }

    open suspend fun getVideoAndPlaylistConfig(
        language: String,
        programId: String,
        playlistId: String?,
        illicoProgramId: String,
        isFromCamera00Collection: Boolean = false
    ): Result2<Failure, PlayerVideoResult> {
        // The playlist is requested for playlistId when one is given, otherwise for the program
        // itself.
        val playlistProgramId = playlistId ?: programId
        // Both requests run in parallel inside this scope; if either throws, the scope cancels the
        // other and rethrows.
        return coroutineScope {
            val videoConfigResponse = async {
                remoteDataSource.getVideoConfig(language, programId, false)
            }
            val videoPlaylistResponse = async {
                remoteDataSource.getPlaylistConfig(
                    language,
                    playlistProgramId,
                    illicoProgramId
                )
            }

            // Both results are awaited before either is inspected, so the wait lasts as long as
            // the slower request.
            val awaitedVideoConfig = videoConfigResponse.await()
            val awaitedVideoPlaylist = videoPlaylistResponse.await()

            when {
                // The config error is checked first, so when both requests fail, the config's
                // failure is the one returned.
                awaitedVideoConfig is Result2.Error -> {
                    Result2.Error(awaitedVideoConfig.failure)
                }

                awaitedVideoPlaylist is Result2.Error -> {
                    Result2.Error(awaitedVideoPlaylist.failure)
                }

                awaitedVideoPlaylist is Result2.Success && awaitedVideoConfig is Result2.Success -> {
                    try {
                        val videoPlaylist = awaitedVideoPlaylist.data.data as PlayerPlaylist
                        // For live content, playlist items without a replay config are dropped.
                        // For example, three items where one has a null replay leave two. A null
                        // item list stays null.
                        val videoPlaylistFiltered = if (programId == "LIVE" || playlistId == "LIVE") {
                            videoPlaylist.copy(
                                attributes = videoPlaylist.attributes.copy(
                                    items = videoPlaylist.attributes.items?.filter {
                                        it.config?.replay != null
                                    }
                                )
                            )
                        } else {
                            videoPlaylist
                        }
                        // Unlike the single-video path, the result is keyed by the requested
                        // programId.
                        val video = PlayerVideoResult(
                            programId,
                            awaitedVideoConfig.data.data as PlayerConfig,
                            videoPlaylistFiltered
                        )

                        Result2.Success(video)
                    } catch (e: ClassCastException) {
                        Result2.Error(Failure.IOError(Exception("error when creating the PlayerVideoResult")))
                    }
                }

                else -> Failure.errorResult
            }
        }
    }

    /**
     * Create the player video result from the config remote data
     *
     * @param videoId       Video id
     * @param result        Remote player data
     * @return PlayerVideoResult
     */
    private fun createVideoResult(
        videoId: String,
        result: Result2<Failure, PlayerDataContainer>
    ): Result2<Failure, PlayerVideoResult> {
        // Results built here never carry a playlist. An Error input keeps its own failure, and a
        // payload that is not a PlayerConfig becomes an IOError.
        return when (result) {
            is Result2.Error -> Result2.Error(result.failure)
            is Result2.Success ->
                try {
                    val videoResult = PlayerVideoResult(
                        videoId,
                        result.data.data as PlayerConfig,
                        null
                    )

                    Result2.Success(videoResult)
                } catch (e: ClassCastException) {
                    Result2.Error(Failure.IOError(Exception("error when creating the PlayerVideoResult")))
                }

            else -> Failure.errorResult
        }
    }

    /**
     * Fetch short episodes playlist
     *
     * @param language      Data language
     * @param collectionId  Collection id
     * @param contextId     Context id
     * @return Remote player data
     */
    suspend fun getShortEpisodesPlaylist(
        language: String,
        collectionId: String,
        contextId: String?
    ): Result2<Failure, PlayerDataContainer> {
        // safeApiCall runs the data source call and wraps its outcome in a Result2, using the
        // given message.
        return safeApiCall({
            remoteDataSource.getShortEpisodesPlaylist(language, collectionId, contextId)
        }, "Error while doing request")
    }

    /**
     * Fetch shorts data
     *
     * @param language  Data language
     * @param programId Program id
     * @return Remote player data
     */
    suspend fun getShorts(
        language: String,
        programId: String?
    ): Result2<Failure, PlayerDataContainer> {
        // Forwards a nullable programId unchanged to the data source.
        return safeApiCall({
            remoteDataSource.getShorts(language, programId)
        }, "Error while doing request")
    }

    /**
     * Fetch video shorts config
     *
     * @param language  Data language
     * @param programId Program id
     * @return PlayerVideoResult
     */
    suspend fun getShortsConfig(
        language: String,
        programId: String
    ): Result2<Failure, PlayerVideoResult> {
        // The requested programId is used as the video id without checking the config's id, unlike
        // getTrailerClipVideoConfig.
        return createVideoResult(programId, safeApiCall({
            remoteDataSource.getShortsConfig(language, programId)
        }, "Error while doing request"))
    }

    /**
     * Fetch shortsNextPage data
     *
     * @param nextPageUrl   Next page URL
     * @return Remote player data
     */
    suspend fun getShortsNextPage(
        nextPageUrl: String
    ): Result2<Failure, PlayerDataContainer> {
        // The URL is passed through as given, with no checks in this method.
        return safeApiCall({
            remoteDataSource.getShortsNextPage(nextPageUrl)
        }, "Error while doing request")
    }

    suspend fun getVideoConfigFromUrl(url: String): Result2<Failure, PlayerVideoResult> {
        // Follows the same success path as getTrailerClipVideoConfig, but for a config fetched
        // from a full URL.
        return when (val videoConfigResponse = remoteDataSource.getPlayerData(url)) {
            is Result2.Success -> {
                val videoConfig = (videoConfigResponse.data.data as? PlayerConfig)
                val result =
                    videoConfig?.id?.let {
                        createVideoResult(it, videoConfigResponse)
                    }
                result ?: Result2.Error(Failure.unknownResult)
            }
            is Result2.Error -> {
                // The failure is logged with the URL, then the original error response is returned
                // unchanged rather than a generic failure.
                val exception = Failure.ExceptionExtractor.extractException(videoConfigResponse.failure)
                AppLogger.e(exception, "Failed to load video config from url: $url")
                videoConfigResponse
            }
        }
    }
}

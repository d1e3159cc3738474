/*
 * Fetches player data from the remote data source and merges it into one PlayerVideoResult. The
 * combined method runs the video config and playlist requests at the same time and waits for both.
 * It then merges them, turning failures and unexpected data types into ApiResult.Failure values.
 * For LIVE it keeps only playlist items that have a replay. The trailer method fetches the config
 * alone and leaves the playlist null.
 */
package tv.arte.plus7.service.api.player

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult

open class PlayerRepository(
    private val remoteDataSource: PlayerRemoteDataSource
) {

    /**
     * Returns the config failure if the config request failed, otherwise the playlist failure,
     * otherwise a merged success, so when both fail the caller only sees the config error.
     */
    open suspend fun getVideoAndPlaylistConfig(
        language: String,
        programId: String,
        playlistId: String?,
        illicoProgramId: String,
        isTrailerClip: Boolean = false,
    ): ApiResult<ApiError, PlayerVideoResult> {

        // Example: playlistId null and programId "123" means the playlist is requested with "123".
        val playlistFinalId = playlistId ?: programId

        // Placeholder only: the when below has an else branch, so this is always overwritten once
        // the scope finishes.
        var videoAndPlaylistResponse: ApiResult<ApiError, PlayerVideoResult> = ApiResult.Failure(ApiError.Unknown)

        // coroutineScope returns only after both async children complete; if one throws, the other
        // is cancelled and the exception propagates to the caller.
        coroutineScope {
            val videoConfig = async {
                remoteDataSource.getVideoConfig(
                    language = language,
                    programId = programId,
                    isTrailerClip = isTrailerClip
                )
            }

            val videoPlaylist = async {
                // l'id de la playlist peut être null : dans ce cas on utilise l'id de la vidéo

                remoteDataSource.getPlaylistConfig(language = language, programId = playlistFinalId, illicoProgramId =  illicoProgramId)
            }

            // Both results are awaited before any check, so a failed config still waits for the
            // playlist request to finish.
            val videoConfigRes = videoConfig.await()
            val videoPlaylistRes = videoPlaylist.await()

            videoAndPlaylistResponse = when {
                videoConfigRes is ApiResult.Failure -> {
                    ApiResult.Failure(videoConfigRes.error)
                }

                videoPlaylistRes is ApiResult.Failure -> {
                    ApiResult.Failure(videoPlaylistRes.error)
                }

                videoPlaylistRes is ApiResult.Success && videoConfigRes is ApiResult.Success -> {
                    try {
                        // Both this cast and the PlayerConfig casts below sit inside the try, so a
                        // wrong data type becomes a Thrown failure instead of crashing.
                        val playlist = videoPlaylistRes.value.data as PlayerPlaylist
                        ApiResult.Success(
                            // pour le cas des LIVE on s'assure que la playlist ne contient que des LIVE avec un <replay> dedans
                            if (programId == "LIVE" || playlistId == "LIVE") {
                                // Example: items [A(replay set), B(replay null)] become [A]; if
                                // items is null it stays null, and every other attribute is copied
                                // unchanged.
                                PlayerVideoResult(
                                    programId = programId,
                                    playerConfig = videoConfigRes.value.data as PlayerConfig,
                                    playerPlaylist = playlist.copy(
                                        attributes =
                                            playlist.attributes.copy(
                                                items = playlist.attributes.items?.filter { it.config?.replay != null }
                                            )
                                    )
                                )
                            } else {
                                PlayerVideoResult(
                                    programId = programId,
                                    playerConfig = videoConfigRes.value.data as PlayerConfig,
                                    playerPlaylist = playlist
                                )
                            }
                        )
                    } catch (classCastException: ClassCastException) {
                        ApiResult.Failure(
                            ApiError.Thrown(
                                error = Exception("error when creating the PlayerVideoResult")
                            )
                        )
                    }
                }

                else -> ApiResult.Failure(ApiError.Unknown)
            }
        }

        return videoAndPlaylistResponse
    }


    /**
     * Makes a single config request with no playlist; the result's programId comes from the
     * config's id, not from the programId argument.
     */
    open suspend fun getTrailerClipVideoConfig(
        language: String,
        programId: String,
        isTrailerClip: Boolean = false,
    ): ApiResult<ApiError, PlayerVideoResult> {

        var configResponse: ApiResult<ApiError, PlayerVideoResult> = ApiResult.Failure(ApiError.Unknown)

        val videoConfigRes = remoteDataSource.getVideoConfig(
            language = language,
            programId = programId,
            isTrailerClip = isTrailerClip
        )

        configResponse = if (videoConfigRes is ApiResult.Success) {
            // Safe cast: if data is not a PlayerConfig this gives null, which leads to
            // MissingConfig instead of an exception.
            val videoConfigResult = videoConfigRes.value.data as? PlayerConfig
            if (videoConfigResult != null) {
                val id = videoConfigResult.id
                try {
                    ApiResult.Success(
                        PlayerVideoResult(
                            id, videoConfigResult, null
                        )
                    )
                } catch (classCastException: ClassCastException) {
                    ApiResult.Failure(
                        ApiError.Thrown(
                            error = Exception("error when creating the PlayerVideoResult")
                        )
                    )
                }
            } else {
                ApiResult.Failure(ApiError.MissingConfig)
            }
        } else {
            // Any non-Success result becomes Unknown, so the original error is dropped, unlike in
            // getVideoAndPlaylistConfig, which passes it on.
            ApiResult.Failure(ApiError.Unknown)
        }

        return configResponse
    }
}

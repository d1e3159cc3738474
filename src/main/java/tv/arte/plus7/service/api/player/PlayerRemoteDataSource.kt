/*
 * Fetches video player data from PlayerService and turns each Retrofit response into an ApiResult.
 * Each public method wraps a private request in safeApiCallDefault. The config request picks the
 * trailer or regular endpoint, and the playlist request uses the live playlist endpoint. Both
 * requests sort outcomes the same way: Success for a body with the expected data type, Failure for
 * a missing body or wrong type, NetworkFailure for a 504 and HttpError for any other unsuccessful
 * code.
 */
package tv.arte.plus7.service.api.player

import retrofit2.Response
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerDataContainer
import tv.arte.plus7.core.network.player.PlayerService
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.util.safeApiCallDefault

class PlayerRemoteDataSource(private val playerApi: PlayerService) {

    private suspend fun requestVideoConfig(
        language: String,
        programId: String,
        isTrailer: Boolean
    ): ApiResult<ApiError, PlayerDataContainer> {
        // Both endpoints return the same container type, so one set of checks below handles
        // either.
        val response: Response<PlayerDataContainer> = if (isTrailer) {
            playerApi.getTrailer(
                language, programId
            )
        } else {
            playerApi.getConfig(
                language, programId
            )
        }

        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // A successful response with a body can still hold some other data kind. That case
                // becomes UnexpectedDataType rather than Success, so a Success here always carries
                // a PlayerConfig.
                if (body.data !is PlayerConfig) {
                    ApiResult.Failure(
                        ApiError.UnexpectedDataType(Exception("Waiting for another playerconfig type"))
                    )
                } else {
                    ApiResult.Success(body)
                }
            } else {
                ApiResult.Failure(ApiError.ExceptionFailure(Exception("Response body was empty")))
            }
        } else {
            // A 504 gateway timeout is reported as NetworkFailure(0). Any other code, such as 404,
            // becomes HttpError with that code and the status message in the exception text.
            if (response.raw().code == 504) {
                ApiResult.Failure(ApiError.NetworkFailure(0))
            } else {
                ApiResult.Failure(
                    ApiError.HttpError(
                        Exception("Error getting config data ${response.raw().code} ${response.raw().message})"),
                        response.raw().code,
                        null
                    )
                )
            }
        }
    }

    private suspend fun requestVideoPlaylist(
        language: String,
        programId: String,
        illicoProgramId: String
    ): ApiResult<ApiError, PlayerDataContainer> {
        val response: Response<PlayerDataContainer> = playerApi.getLivePlaylist(
            language, programId, illicoProgramId
        )

        return if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                // Same type guard as the config request, but the data must be a PlayerPlaylist.
                if (body.data !is PlayerPlaylist) {
                    ApiResult.Failure(
                        ApiError.UnexpectedDataType(Exception("Waiting for another playerplaylist type"))
                    )
                } else {
                    ApiResult.Success(body)
                }
            } else {
                ApiResult.Failure(ApiError.ExceptionFailure(Exception("Response body was empty")))
            }
        } else {
            // Same 504 rule as for config; other codes yield HttpError with the playlist-specific
            // message.
            if (response.raw().code == 504) {
                ApiResult.Failure(ApiError.NetworkFailure(0))
            } else {
                ApiResult.Failure(
                    ApiError.HttpError(
                        Exception("Error getting playlist data ${response.raw().code} ${response.raw().message})"),
                        response.raw().code,
                        null
                    )
                )
            }
        }
    }

    /**
     * isTrailerClip defaults to false, so callers that omit it get the regular config endpoint.
     */
    suspend fun getVideoConfig(
        language: String,
        programId: String,
        isTrailerClip: Boolean = false
    ): ApiResult<ApiError, PlayerDataContainer> {
        return safeApiCallDefault {
            requestVideoConfig(
                language = language,
                programId = programId,
                isTrailer = isTrailerClip
            )
        }
    }

    /**
     * Returns Success only when the live playlist response holds a PlayerPlaylist.
     */
    suspend fun getPlaylistConfig(
        language: String,
        programId: String,
        illicoProgramId: String
    ): ApiResult<ApiError, PlayerDataContainer> {
        return safeApiCallDefault {
            requestVideoPlaylist(
                language = language,
                programId = programId,
                illicoProgramId = illicoProgramId
            )
        }
    }
}

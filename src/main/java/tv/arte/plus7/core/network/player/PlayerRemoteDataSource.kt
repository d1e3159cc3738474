/*
 * Fetches player configurations and playlists from a remote service and turns each HTTP response
 * into a Result2 of either a Failure or a PlayerDataContainer. Every method follows the same path.
 * It makes one call on the injected PlayerService, checks whether the response succeeded, and then
 * checks the runtime type of the body's data. An empty body becomes a ParsingError, and data of
 * the wrong type becomes a MismatchError. A 504 status becomes NetworkConnection, and any other
 * failing status becomes a ServerError. Three public methods route their private request through
 * safeApiCall, while the shorts methods call the service directly.
 */
package tv.arte.plus7.core.network.player

import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerDataContainer
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2

/**
 * The only state is the service reference. No result is cached, so each public call issues exactly
 * one request.
 */
class PlayerRemoteDataSource(
    private val api: PlayerService
) {
    /**
     * Accepts only a container whose data is a PlayerConfig. A successful response carrying a
     * PlayerPlaylist yields MismatchError rather than Success. It is called only through
     * getPlayerData.
     */
    private suspend fun requestPlayerData(url: String): Result2<Failure, PlayerDataContainer> {
        val response = api.getPlaylistFromUrl(url)
        return if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                // The check looks only at the runtime type of data. On success the whole container
                // is returned, not just its data field.
                val config = if (it.data !is PlayerConfig)
                    Result2.Error(
                        Failure.MismatchError(
                            Exception("Waiting for another playerconfig type")
                        )
                    )
                else Result2.Success(it)
                // A body is present here, so the elvis fallback to ParsingError below applies only
                // when body() returned null.
                config
            } ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            // For example, a 504 gives NetworkConnection, which carries no status code. A 503
            // gives ServerError with 503, the response message in the exception text, and null as
            // the third argument.
            when (response.code()) {
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting config data ${response.code()} ${response.message()})"),
                        response.code(),
                        null
                    )
                )
            }
        }
    }

    /**
     * The isTrailer flag chooses between the config endpoint and the trailer endpoint. Both are
     * validated against PlayerConfig and share the same error mapping.
     */
    private suspend fun requestVideoConfig(
        language: String,
        programId: String,
        isTrailer: Boolean
    ): Result2<Failure, PlayerDataContainer> {
        val response = if (!isTrailer) {
            api.getConfig(language, programId)
        } else {
            api.getTrailer(language, programId)
        }
        return if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                // Both endpoints must return PlayerConfig data. Anything else is reported as
                // MismatchError, even when the request succeeded.
                val config = if (it.data !is PlayerConfig)
                    Result2.Error(
                        Failure.MismatchError(
                            Exception("Waiting for another playerconfig type")
                        )
                    )
                else Result2.Success(it)
                config
            } ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            // The error text says config data here, while the playlist methods below say playlist
            // data. The status code is passed separately as well.
            when (response.code()) {
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting config data ${response.code()} ${response.message()})"),
                        response.code(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Expects PlayerPlaylist data, which is the opposite of the two config requests above. The
     * nullable illicoProgramId is passed to the service unchanged.
     */
    private suspend fun requestVideoPlaylist(
        language: String,
        programId: String,
        illicoProgramId: String?
    ): Result2<Failure, PlayerDataContainer> {
        val response = api.getLivePlaylist(language, programId, illicoProgramId)
        return if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                // A successful response whose data is a PlayerConfig lands here as MismatchError.
                val playlist = if (it.data !is PlayerPlaylist)
                    Result2.Error(
                        Failure.MismatchError(
                            Exception("Waiting for another playerplaylist type")
                        )
                    )
                else Result2.Success(it)
                playlist
            } ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            // The status handling is the same as in the other methods. Only 504 is treated
            // separately, and every other non-success code becomes ServerError.
            when (response.code()) {
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting playlist data ${response.code()} ${response.message()})"),
                        response.code(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Passes the fixed string SHORTS as the third service argument next to language and zone. The
     * programId may be null and is forwarded as given.
     */
    suspend fun getShortEpisodesPlaylist(
        language: String,
        zone: String,
        programId: String?
    ): Result2<Failure, PlayerDataContainer> {
        // This call is not wrapped in safeApiCall, unlike getPlayerData, getPlaylistConfig and
        // getVideoConfig.
        val response = api.getPlaylist(language, zone, "SHORTS", programId)
        return if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                val playlist = if (it.data !is PlayerPlaylist)
                    Result2.Error(
                        Failure.MismatchError(
                            Exception("Waiting for another playerplaylist type")
                        )
                    )
                else Result2.Success(it)
                playlist
            } ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            when (response.code()) {
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting playlist data ${response.code()} ${response.message()})"),
                        response.code(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Here zone is nullable, while getShortsConfig requires a non-null zone.
     */
    suspend fun getShorts(
        language: String,
        zone: String?
    ): Result2<Failure, PlayerDataContainer> {
        val response = api.getShortsPlaylist(language, zone)
        return if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                // Only PlayerPlaylist data counts as success for this endpoint.
                val playlist = if (it.data !is PlayerPlaylist)
                    Result2.Error(
                        Failure.MismatchError(
                            Exception("Waiting for another playerplaylist type")
                        )
                    )
                else Result2.Success(it)
                playlist
            } ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            when (response.code()) {
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting playlist data ${response.code()} ${response.message()})"),
                        response.code(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Unlike the other shorts methods, this one validates the body against PlayerConfig rather
     * than PlayerPlaylist.
     */
    suspend fun getShortsConfig(
        language: String,
        zone: String
    ): Result2<Failure, PlayerDataContainer> {
        val response = api.getShortsConfig(language, zone)
        return if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                // The local name and the error text mention a playlist, but the test is on
                // PlayerConfig.
                val playlist = if (it.data !is PlayerConfig)
                    Result2.Error(
                        Failure.MismatchError(
                            Exception("Waiting for another playerplaylist type")
                        )
                    )
                else Result2.Success(it)
                playlist
            } ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            when (response.code()) {
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting playlist data ${response.code()} ${response.message()})"),
                        response.code(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Takes a complete url instead of language and zone, and expects PlayerPlaylist data back.
     */
    suspend fun getShortsNextPage(
        url: String
    ): Result2<Failure, PlayerDataContainer> {
        // The url is handed to the service unchanged. It is not checked or rebuilt before the
        // call.
        val response = api.getNextPlaylistPage(url)
        return if (response.isSuccessful) {
            val body = response.body()
            body?.let {
                val playlist = if (it.data !is PlayerPlaylist)
                    Result2.Error(
                        Failure.MismatchError(
                            Exception("Waiting for another playerplaylist type")
                        )
                    )
                else Result2.Success(it)
                playlist
            } ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            when (response.code()) {
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting playlist data ${response.code()} ${response.message()})"),
                        response.code(),
                        null
                    )
                )
            }
        }
    }

    /**
     * Delegates to requestPlayerData inside safeApiCall, passing the fixed message "Error while
     * doing request". The Result2 that requestPlayerData builds is what the lambda returns.
     */
    suspend fun getPlayerData(url: String): Result2<Failure, PlayerDataContainer> =
        safeApiCall(apiCall = {
            requestPlayerData(url)
        }, "Error while doing request")

    /**
     * Despite its name, this method returns playlist data through requestVideoPlaylist, so success
     * requires PlayerPlaylist rather than PlayerConfig.
     */
    suspend fun getPlaylistConfig(
        language: String,
        programId: String,
        illicoProgramId: String?
    ): Result2<Failure, PlayerDataContainer> =
        safeApiCall(apiCall = {
            requestVideoPlaylist(language, programId, illicoProgramId)
        }, "Error while doing request")

    /**
     * Wraps requestVideoConfig in safeApiCall with the same fixed message. The isTrailer argument
     * is passed through to pick the endpoint.
     */
    suspend fun getVideoConfig(
        language: String,
        programId: String,
        isTrailer: Boolean
    ): Result2<Failure, PlayerDataContainer> =
        safeApiCall(apiCall = {
            requestVideoConfig(language, programId, isTrailer)
        }, "Error while doing request")
}

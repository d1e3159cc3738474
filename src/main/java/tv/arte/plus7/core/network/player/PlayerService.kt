/*
 * Declares Retrofit calls that fetch player data: each fills a language and an id into a path
 * template and returns the raw Response around a PlayerDataContainer, so callers check the status
 * and body themselves.
 */
package tv.arte.plus7.core.network.player

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import tv.arte.plus7.core.model.player.PlayerDataContainer

interface PlayerService {
    /**
     * A null contextId is left out of the query by Retrofit, so the request then carries only
     * platform.
     */
    @GET("playlist/{language}/{collectionId}")
    suspend fun getPlaylist(
        @Path("language") language: String,
        @Path("collectionId") collectionId: String,
        @Query("platform") platform: String,
        @Query("contextId") contextId: String?,
    ): Response<PlayerDataContainer>

    /**
     * Uses the same path template as getPlaylist, but the second segment is a programId and the
     * extra id goes out under the query name liveProgramId.
     */
    @GET("playlist/{language}/{programId}")
    suspend fun getLivePlaylist(
        @Path("language") language: String,
        @Path("programId") programId: String,
        @Query("liveProgramId") illicoProgramId: String?,
    ): Response<PlayerDataContainer>

    @GET("playlist/{language}/SHORTS")
    suspend fun getShortsPlaylist(
        @Path("language") language: String,
        @Query("contextId") contextId: String?,
    ): Response<PlayerDataContainer>

    @GET("trailer/{language}/{programId}")
    suspend fun getTrailer(
        @Path("language") language: String,
        @Path("programId") programId: String,
    ): Response<PlayerDataContainer>

    /**
     * platform=SHORTS is fixed in the template, so it is sent on every call.
     */
    @GET("config/{language}/{programId}?platform=SHORTS")
    suspend fun getShortsConfig(
        @Path("language") language: String,
        @Path("programId") programId: String,
    ): Response<PlayerDataContainer>

    @GET
    suspend fun getPlaylistFromUrl(@Url url: String): Response<PlayerDataContainer>

    @GET("config/{language}/{programId}")
    suspend fun getConfig(
        @Path("language") language: String,
        @Path("programId") programId: String,
    ): Response<PlayerDataContainer>

    @GET
    suspend fun getNextPlaylistPage(@Url nextPageUrl: String): Response<PlayerDataContainer>
}

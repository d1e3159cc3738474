/*
 * Declares the Retrofit endpoints for a user's favorites list: reading it page by page, adding and
 * removing entries, clearing it, and migrating anonymous data. Each call suspends and returns the
 * raw Response, so HTTP error codes reach the caller instead of being thrown.
 */
package sso.favorites

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import tv.arte.plus7.core.model.ssov4.SSOV4DataContainer
import tv.arte.plus7.core.model.ssov4.SSOV4FavoriteRequestBody
import tv.arte.plus7.core.model.ssov4.SSOV4MigrateAnonymousDataBody

interface FavoritesApi {
    @GET("api/sso/v4/lists/favorites/{language}")
    suspend fun getFavorites(
        @Path("language") language: String,
        @Query("vertical") shorts: Boolean
    ): Response<SSOV4DataContainer>

    /**
     * Retrofit resolves the given path against the base URL, and an absolute URL replaces the base
     * URL entirely.
     */
    @GET
    suspend fun getNextFavoritesPage(@Url nextPagePath: String): Response<SSOV4DataContainer>

    @Headers("Content-Type: application/ld+json")
    @POST("api/sso/v4/lists/favorites")
    suspend fun addFavorite(@Body body: SSOV4FavoriteRequestBody): Response<Unit>

    @DELETE("api/sso/v4/lists/favorites/{language}/{programId}")
    suspend fun deleteFavorite(
        @Path("language") language: String,
        @Path("programId") programId: String
    ): Response<Unit>

    @DELETE("api/sso/v4/lists/favorites")
    suspend fun deleteFavorites(@Query("vertical") shorts: Boolean): Response<Unit>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * part of the base URL, unlike the other endpoints.
     */
    @POST("/api/sso/v4/admin/migrate/anonymous-data")
    suspend fun migrateAnonymousData(@Body body: SSOV4MigrateAnonymousDataBody): Response<Unit>
}

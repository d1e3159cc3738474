/*
 * Declares Retrofit calls for account endpoints: personal zone, favorites, recently viewed,
 * profile, avatar, password, logout, deletion, countries, and the yoti session, result and reset
 * calls. Each returns the raw Response, so callers inspect status and body themselves. Calls typed
 * Response<Void> carry no body and are judged by status alone.
 */
package tv.arte.plus7.core.network.sso

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import tv.arte.plus7.core.model.sso.SSOAvatar
import tv.arte.plus7.core.model.sso.SSOCode
import tv.arte.plus7.core.model.sso.SSOFavoriteRequestBody
import tv.arte.plus7.core.model.sso.SSOMessageContainer
import tv.arte.plus7.core.model.sso.SSOTeaserContainer
import tv.arte.plus7.core.model.sso.SSOUserContainer
import tv.arte.plus7.core.model.sso.SSOUserData
import tv.arte.plus7.core.model.sso.SSOYotiResult
import tv.arte.plus7.core.model.sso.SSOYotiSession

interface SSOService {
    /**
     * limit and page go out as query parameters, the same paging pair used by getFavorites and
     * getLastViewed.
     */
    @GET("personalzone/{language}")
    suspend fun getPersonalZone(
        @Path("language") language: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): Response<SSOTeaserContainer>

    @GET("avatars")
    suspend fun getAvatars(): Response<List<SSOAvatar>>

    @GET("favorites/{language}")
    suspend fun getFavorites(
        @Path("language") language: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): Response<SSOTeaserContainer>

    /**
     * The program to add travels in the request body, while removeFavorite passes the programId in
     * the path.
     */
    @PUT("favorites")
    suspend fun addFavorite(@Body body: SSOFavoriteRequestBody): Response<Void>

    @DELETE("favorites/{programId}")
    suspend fun removeFavorite(@Path("programId") programId: String): Response<Void>

    @GET("lastvieweds/{language}")
    suspend fun getLastViewed(
        @Path("language") language: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): Response<SSOTeaserContainer>

    /**
     * Response<Any?> accepts whatever body comes back, or none.
     */
    @PATCH("lastvieweds/purge")
    suspend fun purgeLastViewed(): Response<Any?>

    @DELETE("lastvieweds/{programId}")
    suspend fun removeLastViewed(@Path("programId") programId: String): Response<Void>

    @GET("code")
    suspend fun getCode(): Response<SSOCode>

    @GET("me")
    @Headers("InternalHeader: WithoutToken")
    suspend fun getUserWithoutToken(@HeaderMap headers: Map<String, String>): Response<SSOUserContainer>

    /**
     * A form-encoded PUT whose fields are all non-null Strings, so every field is sent on each
     * call, even when it is empty.
     */
    @PUT("me")
    @FormUrlEncoded
    suspend fun updateUser(
        @Field("language") language: String,
        @Field("firstName") firstName: String,
        @Field("lastName") lastName: String,
        @Field("street") street: String,
        @Field("city") city: String,
        @Field("zipCode") zipCode: String,
        @Field("country") country: String,
        @Field("phoneNumber") phoneNumber: String,
        @Field("birthdate") birthdate: String,
    ): Response<SSOUserContainer>

    @POST("logout")
    suspend fun logout(): Response<SSOMessageContainer>

    @GET("nextEpisode/{language}/{collectionId}")
    suspend fun getNextEpisode(
        @Path("language") language: String,
        @Path("collectionId") collectionId: String,
    ): Response<SSOTeaserContainer>

    @PUT("me/avatar")
    @FormUrlEncoded
    suspend fun updateAvatar(@Field("avatarId") avatarId: String): Response<Void>

    @DELETE("me")
    suspend fun deleteUser(): Response<SSOMessageContainer>

    @GET("me/data")
    suspend fun getUserData(): Response<SSOUserData>

    @GET("templates/{language}/countries")
    suspend fun getCountries(@Path("language") language: String): Response<Map<String, String>>

    /**
     * Old and new password go out as the form fields oldpassword and newpassword.
     */
    @PUT("me/password")
    @FormUrlEncoded
    suspend fun changePassword(
        @Field("oldpassword") oldpassword: String,
        @Field("newpassword") newpassword: String,
    ): Response<SSOMessageContainer>

    @POST("yoti-create-session")
    suspend fun createYotiSession(): Response<SSOYotiSession>

    /**
     * Retrofit URL-encodes sessionId as a single path segment.
     */
    @GET("yoti-results/{sessionId}")
    suspend fun getYotiResult(@Path("sessionId") sessionId: String): Response<SSOYotiResult>

    @DELETE("yoti-age-reset")
    suspend fun resetYotiAge(): Response<Void>

}

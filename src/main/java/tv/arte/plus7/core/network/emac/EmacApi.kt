/*
 * Declares the Retrofit endpoints for the EMAC content service. Each suspend call builds its path
 * from language, platform and page segments relative to the configured base URL. Each call returns
 * a Response, so HTTP error statuses reach the caller as data rather than as exceptions. Most
 * calls also take a header map that is sent with the request as given.
 */
package tv.arte.plus7.core.network.emac

import esi.EsiRootResult
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacPages
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneContent

/**
 * Retrofit generates the implementation and binds path placeholders by name, so the order of
 * parameters in a signature need not match their order in the URL.
 */
interface EmacApi {

    /**
     * Loads the fixed ANDROID_PMR page and sends no caller-supplied headers.
     */
    @GET("{language}/{platform}/pages/ANDROID_PMR")
    suspend fun fetchRoot(
        @Path("language") language: String,
        @Path("platform") platform: String,
    ): Response<EmacRoot>

    /**
     * All four segments come from the caller, so neither the page collection name nor the genre
     * page id is fixed here.
     */
    @GET("{language}/{platform}/{pages}/{concertGenres}")
    suspend fun fetchConcertGenres(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @Path("pages") pages: String,
        @Path("concertGenres") concertGenres: String,
        @HeaderMap headers: Map<String, String>
    ): Response<EmacRoot>

    @GET
    suspend fun fetchNextPage(
        @Url nextPageUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Response<EmacZoneContent>

    /**
     * pageId is declared before pages but still fills the last path segment; previewDate is
     * appended as a query parameter.
     */
    @GET("{language}/{platform}/{pages}/{pageId}")
    suspend fun fetchPreviewPage(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @Path("pageId") pageId: String,
        @Path("pages") pages: String,
        @Query("previewDate") previewDate: String,
        @HeaderMap headers: Map<String, String>
    ): Response<EmacRoot>

    /**
     * The path already carries bypassESI=true, so Retrofit appends day and date after it, and
     * leaves out either one when it is null.
     */
    @GET("{language}/{platform}/{pages}/{pageId}?bypassESI=true")
    suspend fun fetchEsiRoot(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @Path("pageId") pageId: String,
        @Path("pages") pages: String,
        @Query("day") day: String?,
        @Query("date") deeplinkDate: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<EsiRootResult>

    @GET("{language}/{platform}/pages")
    suspend fun fetchPages(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @HeaderMap headers: Map<String, String>,
    ): Response<EmacPages>

    /**
     * With encoded = true, query and genre are inserted verbatim, so callers must percent-encode
     * them first; a null value drops that parameter.
     */
    @GET("{language}/{platform}/pages/SEARCH")
    suspend fun searchPages(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @Query(value = "query", encoded = true) query: String?,
        @Query(value = "genre", encoded = true) genre: String?,
    ): Response<EmacRoot>

    /**
     * category is always sent; subcategories is inserted verbatim as already encoded and is left
     * out when null.
     */
    @GET("{language}/{platform}/pages/{pageId}")
    suspend fun fetchCategoryPage(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @Path("pageId") pageId: String,
        @Query("category") category: String,
        @Query(value = "subcategories", encoded = true) subCategories: String?,
        @HeaderMap headers: Map<String, String>
    ): Response<EmacRoot>

    /**
     * Uses a test/ prefix and a file name in place of the platform and page segments.
     */
    @GET("test/{language}/{filename}")
    suspend fun fetchTestRoot(
        @Path("language") language: String,
        @Path("filename") filename: String
    ): Response<EmacRoot>

    /**
     * Same URL as fetchPreviewPage, but day and date are both required here, unlike the nullable
     * pair in fetchEsiRoot.
     */
    @GET("{language}/{platform}/{pages}/{pageId}")
    suspend fun fetchDeeplinkPage(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @Path("pageId") pageId: String,
        @Path("pages") pages: String,
        @Query("day") day: String,
        @Query("date") deeplinkDate: String,
        @HeaderMap headers: Map<String, String>
    ): Response<EmacRoot>

    /**
     * Returns a single data element for one program rather than a page root.
     */
    @GET("{language}/{platform}/teasers/{programId}")
    suspend fun fetchTeaser(
        @Path("language") language: String,
        @Path("platform") platform: String,
        @Path("programId") programId: String,
        @HeaderMap headers: Map<String, String>
    ): Response<EmacDataElement>

}

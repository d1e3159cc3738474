package tv.arte.plus7.core.network.emac

import app.preview.PreviewData
import java.net.URLEncoder
import okhttp3.OkHttpClient
import retrofit2.Response
import tv.arte.plus7.core.common.network.safeApiCall
import tv.arte.plus7.core.model.emac.EmacDataElement
import tv.arte.plus7.core.model.emac.EmacPages
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.emac.EmacZoneContent
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.network.NetworkFactory
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * Wraps the content API (EmacApi) into Result2 values: non-2xx codes, a 504 and empty bodies each
 * map to a distinct Failure, and thrown errors go through safeApiCall.
 */
class EmacRemoteDataSource(
    okHttpClient: OkHttpClient,
    baseUrl: String,
    private val preferenceFactory: PreferenceFactory,
) {
    val api: EmacApi = NetworkFactory.retrofit(baseUrl, okHttpClient).create(EmacApi::class.java)

    /**
     * Set while a preview of unpublished pages is shown; preview pages are served for the "tv"
     * platform.
     */
    var isPreview: Boolean = false

    val headers: Map<String, String>
        get() = mapOf("Accept-Language" to getPreferredLanguage())

    fun getPlatformCode(): String = if (isPreview) "tv" else "app"

    /**
     * The app's language; with none chosen (UNKNOWN) the German edition is asked for.
     */
    fun getPreferredLanguage(): String =
        preferenceFactory.languagePreferences.getLanguage().requestParam.ifEmpty { "de" }

    /**
     * A page by its id. With preview data the preview of that date is asked for, and the country
     * is sent as a header when given.
     */
    suspend fun getEmacRoot(
        emacId: String,
        country: String? = null,
        previewData: PreviewData? = null,
    ): Result2<Failure, EmacRoot> = safeApiCall(apiCall = {
        val pageHeaders = if (country != null) headers + ("X-Country" to country) else headers
        toResult(
            if (previewData != null) {
                api.fetchPreviewPage(getPreferredLanguage(), getPlatformCode(), emacId, "pages", previewData.previewDate, pageHeaders)
            } else {
                api.fetchDeeplinkPage(getPreferredLanguage(), getPlatformCode(), emacId, "pages", "", "", pageHeaders)
            },
            "page $emacId"
        )
    }, "Error while doing request", "emacId" to emacId)

    /**
     * A program page; kind is the path segment that holds it ("programs" by default).
     */
    suspend fun getProgram(
        emacId: String,
        country: String? = null,
        kind: String = "programs",
    ): Result2<Failure, EmacRoot> = safeApiCall(apiCall = {
        val pageHeaders = if (country != null) headers + ("X-Country" to country) else headers
        toResult(
            api.fetchDeeplinkPage(getPreferredLanguage(), getPlatformCode(), emacId, kind, "", "", pageHeaders),
            "program $emacId"
        )
    }, "Error while doing request", "emacId" to emacId)

    /**
     * The search page for a query, optionally narrowed to a genre. Both are percent-encoded here
     * because the API sends them as they are.
     */
    suspend fun searchStreams(query: String, genre: String?): Result2<Failure, EmacRoot> =
        safeApiCall(apiCall = {
            toResult(
                api.searchPages(
                    getPreferredLanguage(),
                    getPlatformCode(),
                    URLEncoder.encode(query, "UTF-8"),
                    genre?.let { URLEncoder.encode(it, "UTF-8") }
                ),
                "search"
            )
        }, "Error while doing request", "query" to query)

    /**
     * The next page of a zone, from the url an earlier page gave.
     */
    suspend fun fetchNextPage(nextPageUrl: String): Result2<Failure, EmacZoneContent> =
        safeApiCall(apiCall = {
            toResult(api.fetchNextPage(nextPageUrl, headers), "next page")
        }, "Error while doing request", "url" to nextPageUrl)

    /**
     * The list of pages (categories, subcategories, app links) of a language.
     */
    suspend fun fetchPages(language: String): Result2<Failure, EmacPages> =
        safeApiCall(apiCall = {
            toResult(api.fetchPages(language, getPlatformCode(), headers), "pages")
        }, "Error while doing request", "language" to language)

    /**
     * The page of personal recommendations (PMR) that Engage publishes from.
     */
    suspend fun getPmrContent(): Result2<Failure, EmacRoot> =
        safeApiCall(apiCall = {
            toResult(api.fetchRoot(getPreferredLanguage(), getPlatformCode()), "PMR page")
        }, "Error while doing request")

    /**
     * The teaser of one program.
     */
    suspend fun getEmacTeaser(programId: String): Result2<Failure, EmacDataElement> =
        safeApiCall(apiCall = {
            toResult(api.fetchTeaser(getPreferredLanguage(), getPlatformCode(), programId, headers), "teaser $programId")
        }, "Error while doing request", "programId" to programId)

    /**
     * A page bundled with the app as a JSON resource under [fileName], for the mock modes; null
     * when no such resource is bundled.
     */
    fun requestTestEmacRoot(fileName: String): EmacRoot? =
        javaClass.classLoader?.getResourceAsStream(fileName)?.use {
            NetworkFactory.objectMapper.readValue(it, EmacRoot::class.java)
        }

    internal fun <T> toResult(response: Response<T>, what: String): Result2<Failure, T> =
        if (response.isSuccessful) {
            // A 2xx response with no body is reported as ParsingError rather than success.
            response.body()?.let { Result2.Success(it) }
                ?: Result2.Error(Failure.ParsingError(Exception("Response body was empty")))
        } else {
            when (response.code()) {
                // A gateway timeout is reported like being offline.
                504 -> Result2.Error(Failure.NetworkConnection())
                else -> Result2.Error(
                    Failure.ServerError(
                        Exception("Error getting $what ${response.code()} ${response.message()}"),
                        response.code(),
                        null
                    )
                )
            }
        }
}

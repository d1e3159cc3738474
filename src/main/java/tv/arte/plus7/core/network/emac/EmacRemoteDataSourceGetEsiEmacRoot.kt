package tv.arte.plus7.core.network.emac

import esi.EsiRootResult

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import tv.arte.plus7.core.common.network.NetworkUtils
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody

/**
 * Fetches the "pages" ESI root. Unlike the collection call, this one forwards day and
 * deeplinkDate, and either may be null.
 */
internal suspend fun EmacRemoteDataSource.getEsiEmacRoot(
    lang: String?,
    pageId: String,
    day: String?,
    deeplinkDate: String?
): Result<EsiRootResult> {
    val response = api.fetchEsiRoot(
        // Falls back to the preferred language when none is given.
        lang ?: getPreferredLanguage(),
        getPlatformCode(),
        pageId,
        "pages",
        day,
        deeplinkDate,
        headers
    )
    // Copied to a local val so the null check below can smart-cast it.
    val watcher = networkWatcher
    val body = response.body()
    return if (response.isSuccessful) {
        // A 2xx reply with no body counts as a parsing error, never as success.
        body?.let { Result.Success(it) } ?: Result.Error(Failure.ParsingError(Exception("Response body was empty")))
    } else {
        val code = response.code()
        val message = response.message()
        when {
            // A 504 maps to NetworkConnection only when no watcher exists or it reports offline. A
            // connected 504 becomes a ServerError.
            code == 504 && (watcher == null || !NetworkUtils.isConnected(watcher.networkState)) ->
                Result.Error(Failure.NetworkConnection(0))
            else -> try {
                // Unknown fields, nulls for primitives and unknown enum values are tolerated. Any
                // parse failure falls to the catch.
                val errorBody: SSOResponseErrorBody = ObjectMapper()
                    .registerModule(
                        KotlinModule.Builder()
                            .configure(KotlinFeature.NullIsSameAsDefault, true)
                            .build()
                    )
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                    .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                    .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                    .readValue(response.errorBody()?.string(), SSOResponseErrorBody::class.java)
                Result.Error(
                    Failure.ServerError(
                        exception = Exception("Error getting Emac Root request data $code $message)"),
                        errorCode = code,
                        serverResponseBody = errorBody,
                    )
                )
            } catch (e: Exception) {
                // The body could not be parsed, but the status code is kept.
                Result.Error(
                    Failure.ServerError(
                        exception = Exception("Error getting Emac Root request data $code $message)"),
                        errorCode = code,
                        serverResponseBody = null,
                    )
                )
            }
        }
    }
}

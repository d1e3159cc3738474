/*
 * Fetches an ESI root page of kind "pages" for one page id and maps the HTTP response to a Result.
 * It can narrow the request by an optional day and deeplink date. The mapping matches
 * getEsiCollection: a body gives Success, a missing body gives ParsingError, 504 gives
 * NetworkConnection, and other failures give ServerError. That ServerError carries the decoded
 * error body when parsing works and null when it fails.
 */
package tv.arte.plus7.core.network.emac

import esi.EsiRootResult

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody

internal suspend fun EmacRemoteDataSource.getEsiEmacRoot(
    lang: String?,
    pageId: String,
    day: String?,
    deeplinkDate: String?
): Result<EsiRootResult> {
    // A null day or deeplinkDate is passed on unchanged, whereas getEsiCollection sends empty
    // strings in these slots.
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
    val body = response.body()
    return if (response.isSuccessful) {
        // A success status without a body is reported as a parsing failure, not as a server error.
        body?.let { Result.Success(it) } ?: Result.Error(Failure.ParsingError(Exception("Response body was empty")))
    } else {
        val code = response.code()
        val message = response.message()
        when {
            // The data source has no network watcher, so a 504 is read as lost connectivity.
            code == 504 ->
                Result.Error(Failure.NetworkConnection())
            else -> try {
                // A fresh lenient mapper ignores unknown fields, null primitives and unknown enum
                // values. A missing or malformed error body throws and falls through to the catch
                // branch.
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
                        responseCode = code,
                        errorBody = errorBody,
                    )
                )
            } catch (e: Exception) {
                // The code and message are kept, but errorBody is null because the error payload
                // could not be decoded.
                Result.Error(
                    Failure.ServerError(
                        exception = Exception("Error getting Emac Root request data $code $message)"),
                        responseCode = code,
                        errorBody = null,
                    )
                )
            }
        }
    }
}

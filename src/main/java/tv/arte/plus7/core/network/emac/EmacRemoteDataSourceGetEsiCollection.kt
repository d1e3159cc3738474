/*
 * Fetches the "collections" part of an ESI root page for one page id and maps the HTTP response to
 * a Result. A success with a body becomes Success, and a success without a body becomes a
 * ParsingError. A 504 becomes NetworkConnection, and any other error status becomes ServerError,
 * with the decoded error body if it parses and null if it does not. The language, platform code,
 * api and headers come from the receiver data source.
 */
package tv.arte.plus7.core.network.emac

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import esi.EsiRootResult
import tv.arte.plus7.core.model.result.Failure
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody

internal suspend fun EmacRemoteDataSource.getEsiCollection(
    lang: String?,
    pageId: String
): Result<EsiRootResult> {
    // The two empty strings sit in the slots where getEsiEmacRoot passes day and deeplinkDate, so
    // this request carries neither.
    val response = api.fetchEsiRoot(
        // Falls back to the preferred language when none is given.
        lang ?: getPreferredLanguage(),
        getPlatformCode(),
        pageId,
        "collections",
        "",
        "",
        headers
    )
    val body = response.body()
    // isSuccessful decides the branch, so a success status with a null body still takes the first
    // path.
    return if (response.isSuccessful) {
        body?.let { Result.Success(it) } ?: Result.Error(Failure.ParsingError(Exception("Response body was empty")))
    } else {
        // Code and message are read once so both error branches report the same values, for
        // example "401 Unauthorized".
        val code = response.code()
        val message = response.message()
        when {
            // A gateway timeout is read as lost connectivity.
            code == 504 ->
                Result.Error(Failure.NetworkConnection())
            else -> try {
                // A new lenient mapper is built on every error: unknown fields are skipped, null
                // primitives are allowed, and unknown enum values fall back to their default or to
                // null. Any exception from reading or parsing the error body goes to the catch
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
                // This has the same message and code as the branch above but no parsed body, so
                // callers must allow errorBody to be null.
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

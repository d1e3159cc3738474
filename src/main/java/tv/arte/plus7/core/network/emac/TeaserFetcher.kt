/*
 * Fetches one teaser by program ID and turns the HTTP response into a Result. The request uses the
 * source's preferred language, platform code and headers. A successful response maps its body to
 * Success. A failed one becomes either a connection error or a server error that carries the
 * parsed error body when it can be read.
 */
package tv.arte.plus7.core.network.emac

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.KotlinFeature
import com.fasterxml.jackson.module.kotlin.KotlinModule
import tv.arte.plus7.core.common.network.NetworkUtils
import tv.arte.plus7.core.model.result.Cause
import tv.arte.plus7.core.model.result.Result
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody

class TeaserFetcher(
    private val source: EmacRemoteDataSource,
    private val programId: String,
) {
    suspend operator fun invoke(): Result<Teaser?> {
        // Exceptions thrown by the request itself are not caught here and reach the caller.
        val response = source.api.fetchTeaser(
            source.getPreferredLanguage(),
            source.getPlatformCode(),
            programId,
            source.headers,
        )
        val tag = "Single teaser request <$programId>"
        val networkWatcher = source.networkWatcher
        return if (response.raw().isSuccessful) {
            // A successful status with no body is treated as a parsing error, not as
            // Success(null).
            response.body()?.let { Result.Success(it) }
                ?: Result.Error(Cause.ParsingError(Exception("Response body was empty")))
        } else {
            val message = response.raw().message
            val rawCode = response.raw().code
            val code = response.raw().code
            // A gateway timeout without connectivity is reported as a connection problem
            if (rawCode == 504 && (networkWatcher == null || !NetworkUtils.isConnected(networkWatcher.connectivityManager))) {
                // For example, a 504 while offline or with no watcher yields NetworkConnection(0),
                // while a 504 while online falls through to the server-error path.
                Result.Error(Cause.NetworkConnection(0))
            } else {
                try {
                    // A lenient mapper is built on each call: it skips unknown fields, lets nulls
                    // fall back to defaults, and turns unknown enum values into defaults or null.
                    val evaluationMapper = ObjectMapper()
                        .registerModule(KotlinModule.Builder().configure(KotlinFeature.NullIsSameAsDefault, true).build())
                        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                        .configure(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES, false)
                        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE)
                        .enable(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_AS_NULL)
                    val responseError: SSOResponseErrorBody =
                        evaluationMapper.readValue(response.errorBody()?.string(), SSOResponseErrorBody::class.java)
                    Result.Error(
                        Cause.ServerError(
                            Exception("Error getting ${tag} data $code $message)"),
                            code.hashCode(),
                            responseError
                        )
                    )
                } catch (e: Exception) {
                    // If reading or parsing the error body throws, the same ServerError is
                    // returned with the status code and no body, for example a 500 whose body is
                    // not JSON.
                    Result.Error(
                        Cause.ServerError(
                            Exception("Error getting ${tag} data $code $message)"),
                            code,
                            null
                        )
                    )
                }
            }
        }
    }
}

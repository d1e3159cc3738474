/*
 * Classifies API failures and wraps suspending API calls so that thrown exceptions become
 * ApiResult.Failure values. safeApiCall rethrows cancellation and logs and maps other exceptions
 * by type, and safeApiCallDefault supplies a generic message.
 */
package tv.arte.plus7.util

import com.fasterxml.jackson.databind.exc.InvalidDefinitionException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import logging.AppLog
import tv.arte.plus7.api.result.ApiError
import tv.arte.plus7.api.result.ApiResult
import tv.arte.plus7.service.api.ErrorResponse

fun isCantHandle400Error(failure: ApiError?): Boolean =
    (failure is ApiError.HttpError) && (failure.code == ErrorResponse.CANT_HANDLE_400.code)

fun isUnauthorized(failure: ApiError): Boolean =
    (failure is ApiError.HttpError) && (failure.code == ErrorResponse.UNAUTHORIZED_401.code)

fun errorDescriptionOf(failure: ApiError): String {
    // A non-HTTP failure, or an HTTP error without a body or description, yields an empty string.
    return (failure as? ApiError.HttpError)?.errorBody?.errorDescription ?: ""
}

suspend fun <SOME_TYPE> safeApiCall(
        block: suspend () -> ApiResult<ApiError, SOME_TYPE>,
        message: String
): ApiResult<ApiError, SOME_TYPE> {
    return try {
        block()
    } catch (exception: CancellationException) {
        // Cancellation is caught and rethrown before the general catch, so coroutine cancellation
        // propagates rather than being reported as an API failure.
        throw exception
    } catch (exception: Exception) {
        AppLog.error(exception, "Safe Api Call failed")
        when (exception) {
            is InvalidDefinitionException -> {
                // Only this branch keeps the thrown exception, as the cause of a new Exception
                // carrying the caller's message.
                ApiResult.Failure(
                        ApiError.ExceptionFailure(Exception(message, exception))
                )
            }
            is IOException -> {
                ApiResult.Failure(ApiError.NetworkFailure(0))
            }
            else -> {
                ApiResult.Failure(ApiError.Unknown)
            }
        }
    }
}

suspend fun <SOME_TYPE> safeApiCallDefault(
        block: suspend () -> ApiResult<ApiError, SOME_TYPE>
): ApiResult<ApiError, SOME_TYPE> {
    return safeApiCall(block, "Error while doing request")
}

package tv.arte.plus7.api.result

import tv.arte.plus7.api.sso.SSOResponseErrorBody

/**
 * Why a call of the older services failed.
 */
sealed class ApiError {

    /** Nothing more is known. */
    object Unknown : ApiError()

    object MissingConfig : ApiError()

    /** The server answered with a non-2xx [code]; [errorBody] holds its parsed error, when it had one. */
    data class HttpError(
        val exception: Exception,
        val code: Int,
        val errorBody: SSOResponseErrorBody?,
    ) : ApiError()

    /** No connection; [code] is 0 when no HTTP status was received. */
    data class NetworkFailure(val code: Int) : ApiError()

    /** The call or the reading of its answer threw [exception]. */
    data class ExceptionFailure(val exception: Exception) : ApiError()

    /** The answer held another kind of data than the caller asked for. */
    data class UnexpectedDataType(val exception: Exception) : ApiError()

    /** Turning the answer into the caller's result threw [error]. */
    data class Thrown(val error: Throwable) : ApiError()
}

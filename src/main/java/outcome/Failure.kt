package outcome

import tv.arte.plus7.api.sso.SSOResponseErrorBody

/**
 * Why a request failed.
 */
sealed class Failure {

    /** The server answered with an error status. */
    data class HttpError(
        val exception: Exception,
        val code: Int,
        val errorBody: SSOResponseErrorBody? = null
    ) : Failure()

    /** The server did not answer in time (HTTP 504 or a socket timeout). */
    data class Timeout(val exception: Exception = Exception("Request timed out")) : Failure()

    /** The server answered successfully but sent no body. */
    data class EmptyBody(val exception: Exception) : Failure()

    /** Any other error, carrying its cause. */
    data class Error(val exception: Exception) : Failure()

    companion object {
        val generic: Failure get() = Error(Exception("Unknown error"))

        /** A request that succeeded but brought nothing to show. */
        val EMPTY_CONTENT: Failure get() = EmptyBody(Exception("No content"))

        val unknownError: Outcome<Failure, Nothing> get() = Outcome.Error(generic)

        /** A text describing [failure], for logs and exceptions. */
        fun messageOf(failure: Failure): String = when (failure) {
            is HttpError -> "HTTP ${failure.code}: ${failure.exception.message}"
            is Timeout -> failure.exception.message ?: "Request timed out"
            is EmptyBody -> failure.exception.message ?: "Response body was empty"
            is Error -> failure.exception.message ?: failure.exception.toString()
        }
    }
}

package tv.arte.plus7.core.model.result

import android.content.ActivityNotFoundException
import tv.arte.plus7.core.model.sso.SSOResponseErrorBody

/**
 * A failure is a non-exception-like error to describe that an error has occurred.
 * Add any errors that are subtype of [Failure] here.
 */
sealed class Failure {

    /**
     * When a network error occurs
     */
    data class NetworkConnection(val exception: java.lang.Exception = networkException) : Failure()

    /**
     * When a server error occurs
     */
    data class ServerError(val exception: java.lang.Exception, val responseCode: Int, val errorBody: SSOResponseErrorBody?): Failure()

    /**
     * When failed to parse a whatever
     */
    data class ParsingError(val exception: java.lang.Exception) : Failure()

    /**
     * When user tries the wrong action
     */
    data class IllegalStateError(val exception: java.lang.Exception) : Failure()

    /**
     * When an I/O error occurs
     */
    data class IOError(val exception: java.lang.Exception = Exception ("Unknown Error")) : Failure()

    /**
     * Carries only text, so extractException wraps the reason in a new Exception on every call.
     */
    data class ZoneBuildFailure(val reason: String): Failure()

    /**
     * When no content is available
     */
    object NoContent : Failure()

    /**
     * When user has not logged in or has explicitly logged out
     */
    data object UnauthorizedFailure : Failure()

    /**
     * When it is trying to open browser, but failed to find it.
     */
    data class NoBrowserFound(val exception: ActivityNotFoundException) : Failure()

    /**
     * For the double checking of API
     */
    data class MismatchError(val exception: java.lang.Exception) : Failure()

    /**
     * For feature specific failures.
     */
    data class FeatureError(val exception: java.lang.Exception = Exception("Custom feature failure.")) : Failure()

    /**
     * When a successful response carries no body.
     */
    data class EmptyResponse(val exception: java.lang.Exception) : Failure()

    /**
     * When the gateway timed out (HTTP 504); the code is the one reported to the caller.
     */
    data class GatewayTimeout(val responseCode: Int) : Failure()

    /**
     * For wrapping a top-level throwable instance.
     */
    data class ThrowableError(val throwable: Throwable) : Failure()

    companion object {
        /**
         * One shared instance. Every NetworkConnection built with the default holds this same
         * exception, so its stack trace points to where the companion was initialised, not to
         * where the failure happened.
         */
        val networkException = ArteNetworkException()
        val unknownResult = Failure.IOError(Exception("Unknown error"))
        val errorResult = Result2.Error(Failure.IOError(Exception("Unknown error")))
        val notLoggedInFailure = IllegalStateError(Exception("User is not logged in"))
        /**
         * Because Result2 is covariant, this Error<IllegalStateError> is a
         * Result2<IllegalStateError, Nothing>. It can be returned wherever a Result2<Failure, T>
         * is expected.
         */
        val reachedSSORequestWithoutLocalAuthHeader: Result2.Error<IllegalStateError> = Result2.Error(IllegalStateError(Exception("Reached an SSO request without local auth header")))
        val reachedInvalidRequest: IllegalStateError = IllegalStateError(Exception("Language for live tv must be DE or FR."))

        // The names the TV screens use for failures (they call this type ResultError).

        /** An error whose cause isn't known. */
        val UNKNOWN: Failure get() = unknownResult

        /** An error whose cause isn't known. */
        val Unknown: Failure get() = unknownResult

        /** The feature asked for can't be used on this device. */
        val unavailable: Failure get() = FeatureError(Exception("Not available on this device"))

        /** An error raised by [throwable]. */
        fun Generic(throwable: Throwable): Failure = ThrowableError(throwable)

        /** The exception that stands for [failure], to log or throw. */
        fun toThrowable(failure: Failure): Throwable = ExceptionExtractor.extractException(failure)

        /** The exception that stands for [failure], to log or throw. */
        fun toException(failure: Failure): Exception = ExceptionExtractor.extractException(failure)

        /** Turns failures into the exceptions that stand for them. */
        val ApiErrorMapper: ExceptionMapper get() = ExceptionMapper
    }

    /** Turns failures into the exceptions that stand for them. */
    object ExceptionMapper {
        fun map(failure: Failure): Throwable = ExceptionExtractor.extractException(failure)

        fun toException(failure: Failure): Exception = ExceptionExtractor.extractException(failure)
    }

    object ExceptionExtractor {
        /**
         * This when must cover every subclass of the sealed Failure, so adding a subclass stops
         * compilation until a branch is added here. A ThrowableError yields the throwable itself
         * when it is an Exception, else a new Exception wrapping it.
         */
        fun extractException(failure: Failure): Exception = when (failure) {
            is NetworkConnection -> failure.exception
            is ServerError -> failure.exception
            is ParsingError -> failure.exception
            is IllegalStateError -> failure.exception
            is IOError -> failure.exception
            is MismatchError -> failure.exception
            is FeatureError -> failure.exception
            is Failure.ThrowableError -> failure.throwable as? Exception ?: Exception(failure.throwable)
            is ZoneBuildFailure -> Exception(failure.reason)
            is NoContent -> Exception("No Content Available")
            // A data object is a single instance, so it is matched by equality here rather than
            // with is.
            UnauthorizedFailure -> Exception("Unauthorized")
            is NoBrowserFound -> failure.exception
            is EmptyResponse -> failure.exception
            is GatewayTimeout -> Exception("Gateway timeout")
        }
    }
}

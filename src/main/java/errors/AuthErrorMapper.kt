package errors

import tv.arte.plus7.core.model.result.Failure

/**
 * Sorts a request failure into the error a screen shows.
 */
object AuthErrorMapper {
    fun map(failure: Failure): AuthError = when (failure) {
        is Failure.NetworkConnection -> AuthError.NoConnection
        is Failure.ServerError -> AuthError.ServerError
        is Failure.UnauthorizedFailure -> AuthError.Unauthorized
        is Failure.NoContent -> AuthError.EMPTY_PAGE
        is Failure.NoBrowserFound -> AuthError.NoBrowser
        is Failure.MismatchError -> AuthError.TokenMismatch
        else -> AuthError.GENERIC
    }

    fun fromFailure(failure: Failure): AuthError = map(failure)
}

/** Sorts a request failure into the error a screen shows. */
fun Failure.mapToAuthError(): AuthError = AuthErrorMapper.map(this)

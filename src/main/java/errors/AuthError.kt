package errors

/**
 * An error a screen shows in place of its content: a request failure sorted by AuthErrorMapper,
 * or a sign-in step that went wrong.
 */
sealed class AuthError {
    /** No network connection. */
    data object NoConnection : AuthError()

    /** The server answered with an error. */
    data object ServerError : AuthError()

    /** The user is not signed in (or signed out). */
    data object Unauthorized : AuthError()

    /** The page has nothing to show. */
    data object EMPTY_PAGE : AuthError()

    /** No browser was found to open the sign-in page. */
    data object NoBrowser : AuthError()

    /** The sign-in page could not be launched. */
    data object LaunchFailed : AuthError()

    /** The token the sign-in returned does not match the one requested. */
    data object TokenMismatch : AuthError()

    /** The collection has no content in the current language. */
    data object CollectionContentNotAvailableError : AuthError()

    /** Anything else. */
    data object GENERIC : AuthError()
}

package autherror

/**
 * Why a screen could not show its content or finish the sign-in, as the screens tell the user.
 */
sealed interface AuthError {
    /** Any failure without a more precise reason. */
    data object GENERIC : AuthError

    /** No browser is installed to open the sign-in page. */
    data object NoBrowser : AuthError

    /** The sign-in page could not be opened. */
    data object LaunchFailed : AuthError

    /** The signed-in user does not match the tokens received. */
    data object TokenMismatch : AuthError
}

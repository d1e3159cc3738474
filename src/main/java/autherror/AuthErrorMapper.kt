package autherror

import tv.arte.plus7.core.model.result.Failure

/**
 * Maps a data [Failure] to the error the screen shows.
 */
object AuthErrorMapper {

    fun map(failure: Failure): AuthError = when (failure) {
        is Failure.NoBrowserFound -> AuthError.NoBrowser
        else -> AuthError.GENERIC
    }
}

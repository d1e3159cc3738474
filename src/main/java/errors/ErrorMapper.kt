package errors

import tv.arte.plus7.core.model.result.Failure

/**
 * Sorts a request failure into the error a screen shows.
 */
object ErrorMapper {
    fun map(failure: Failure): ErrorData = when (failure) {
        is Failure.NetworkConnection -> ErrorData.NO_CONNECTION
        is Failure.ServerError -> ErrorData.SERVER_ERROR
        else -> ErrorData.GENERIC_ERROR
    }
}

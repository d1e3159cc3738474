/*
 * Groups remote failures into three sealed Exception cases, so a when over them can be exhaustive.
 */
package com.renbelia.mobile.android.remote.exception

import com.renbelia.mobile.android.remote.model.ErrorResponse
import java.io.IOException

/**
 * The wrapped throwable becomes the Exception cause; ServerError passes null, so it has none.
 */
sealed class RemoteError(error: Throwable?) : Exception(error) {

    data class NetworkError(
        val error: IOException
    ) : RemoteError(error = error)

    data class ServerError(
        val code: Int?,
        val response: ErrorResponse?
    ) : RemoteError(error = null)

    data class UnknownError(
        val error: kotlin.Throwable,
        val code: Int?
    ) : RemoteError(error = error)
}

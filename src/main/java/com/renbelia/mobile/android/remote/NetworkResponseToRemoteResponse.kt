/*
 * Converts a network call result into an Either, placing failures on the Left as RemoteError
 * values that keep the cause, HTTP code and error body, and a success body on the Right.
 */
package com.renbelia.mobile.android.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.remote.model.ErrorResponse

/**
 * The when has no else branch, so it covers every NetworkResponse subtype.
 */
fun <SuccessType> NetworkResponse<out SuccessType, ErrorResponse>.toEither(): Either<RemoteError, SuccessType> =
    when (this) {
        is NetworkResponse.NetworkError -> Either.Left(RemoteError.NetworkError(error))
        is NetworkResponse.ServerError -> Either.Left(RemoteError.ServerError(code, body))
        is NetworkResponse.UnknownError -> Either.Left(RemoteError.UnknownError(error, code))
        is NetworkResponse.Success -> Either.Right(body)
    }

package com.renbelia.mobile.android.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.remote.model.ErrorResponse

/**
 * Maps each NetworkResponse case one-to-one onto Either. Server errors keep both the HTTP code and
 * the parsed ErrorResponse body.
 */
fun <SuccessType> NetworkResponse<out SuccessType, ErrorResponse>.toEither(): Either<RemoteError, SuccessType> =
    when (this) {
        is NetworkResponse.NetworkError -> Either.Failure(RemoteError.NetworkError(error))
        is NetworkResponse.ServerError -> Either.Failure(RemoteError.ServerError(code, body))
        is NetworkResponse.UnknownError -> Either.Failure(RemoteError.UnknownError(error))
        is NetworkResponse.Success -> Either.Success(body)
    }

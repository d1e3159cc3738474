/*
 * Calls the client session token endpoint with DELETE through Retrofit, and wraps the call so
 * callers get an Either rather than a NetworkResponse.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.URL_ROOT_PATH
import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.remote.model.ErrorResponse
import com.renbelia.mobile.android.remote.toEither
import retrofit2.http.DELETE

/** Revokes the session's client token once the user is done with the session. */
interface DeleteSessionTokenApiService {

    @DELETE("$URL_ROOT_PATH/client-session-token")
    suspend fun deleteSessionToken(): NetworkResponse<Unit, ErrorResponse>
}

class DeleteSessionTokenService(
    private val apiService: DeleteSessionTokenApiService
) {
    /**
     * toEither puts a failed response on the left as a RemoteError; on success the right side
     * carries Unit, since the endpoint's success body type is Unit.
     */
    suspend fun deleteSessionToken(): Either<RemoteError, Unit> =
        apiService.deleteSessionToken().toEither()
}

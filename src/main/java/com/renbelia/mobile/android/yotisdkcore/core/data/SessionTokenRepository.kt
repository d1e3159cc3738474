/*
 * Deletes the session token through the remote service and turns a failure into a domain error, so
 * callers of the domain interface only ever see YotiDocsError and never RemoteError.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.DeleteSessionTokenService
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionTokenRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.commons.functional.Either

internal class SessionTokenRepository(
    private val deleteSessionTokenService: DeleteSessionTokenService,
    private val remoteErrorToYdsErrorMapper: RemoteErrorToYdsErrorMapper
) : ISessionTokenRepository {

    override suspend fun deleteSessionToken(): Either<YotiDocsError, Unit> {
        // A success is returned unchanged, while a RemoteError is passed through the mapper and
        // rewrapped as a Left.
        return when (val result = deleteSessionTokenService.deleteSessionToken()) {
            is Either.Right<Unit> -> result
            is Either.Left<RemoteError> -> Either.Left(remoteErrorToYdsErrorMapper.map(result.value))
        }
    }
}

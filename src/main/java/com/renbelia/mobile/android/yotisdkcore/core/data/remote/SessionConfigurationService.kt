/*
 * Fetches the session configuration from SdkCoreApiService and converts the NetworkResponse to an
 * Either: a RemoteError on the left, the SessionConfiguration on the right.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.remote

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.remote.toEither
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SessionConfiguration

class SessionConfigurationService(
    private val sdkCoreApiService: SdkCoreApiService
) {
    suspend fun getSessionConfiguration(): Either<RemoteError, SessionConfiguration> =
        sdkCoreApiService.getSessionConfiguration().toEither()
}

package com.renbelia.mobile.android.yotisdkcore.core.data.remote

import com.renbelia.mobile.android.remote.ApiServiceFactory
import com.renbelia.mobile.android.remote.exception.HttpExceptionFactory
import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoNetworkError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsServerError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError

/**
 * Maps the errors of the remote data sources to the SDK's errors. A server error is read like the
 * HTTP error it came from, so its error code picks the error as in [RemoteExceptionToEntityMapper].
 */
class RemoteErrorToYdsErrorMapper : Mapper<RemoteError, YotiDocsError> {

    private val httpErrorMapper = RemoteExceptionToEntityMapper(ApiServiceFactory.createGson())

    override fun map(from: RemoteError): YotiDocsError = when (from) {
        is RemoteError.NetworkError -> YotiDocsNoNetworkError(from.error)
        // A server error without an HTTP error status tells nothing more than that.
        is RemoteError.ServerError -> from.code?.takeIf { it >= 400 }
            ?.let { httpErrorMapper.map(HttpExceptionFactory.create(it, from.response?.code)) }
            ?: YotiDocsServerError(from)
        is RemoteError.UnknownError -> YotiDocsUnexpectedError(from.error)
    }
}

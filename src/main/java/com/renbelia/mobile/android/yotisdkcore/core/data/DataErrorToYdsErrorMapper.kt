/*
 * Turns any Throwable into a YotiDocsError, so callers of the data layer deal with only one error
 * type.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError

internal class DataErrorToYdsErrorMapper(
    private val remoteErrorToYdsErrorMapper: RemoteErrorToYdsErrorMapper
) : Mapper<Throwable, YotiDocsError> {

    /**
     * Remote errors go to the remote mapper, existing YotiDocsError values pass through unchanged,
     * and every other Throwable is wrapped in YotiDocsUnexpectedError.
     */
    override fun map(from: Throwable): YotiDocsError = when (from) {
            is RemoteError -> remoteErrorToYdsErrorMapper.map(from)
            is YotiDocsError -> from
            else -> YotiDocsUnexpectedError(from)
        }
}

package com.renbelia.mobile.android.yotisdkcore.core.domain

import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError

/** This error as the SDK reports it: SDK errors stay as they are, remote ones are mapped. */
fun Throwable.toYotiDocsError(): YotiDocsError = when (this) {
    is YotiDocsError -> this
    is RemoteError -> RemoteErrorToYdsErrorMapper().map(this)
    else -> YotiDocsUnexpectedError(this)
}

/*
 * Calls the wrapped source again each time it returns null and stops at the first non-null IP; the
 * attempts run back to back.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource

internal class IpRemoteDataSourceWithRetry(
    private val ipRemoteDataSource: IpRemoteDataSource,
    private val retryCount: Int
) : IpRemoteDataSource {

    override suspend fun fetchIp(): String? {
        // A negative count makes no call.
        if (retryCount < 0) {
            return null
        }

        // The range gives retryCount + 1 attempts, so a retryCount of 2 makes at most three calls.
        for (attempt in 0..retryCount) {
            ipRemoteDataSource.fetchIp()?.let { return@fetchIp it }
        }

        return null
    }
}

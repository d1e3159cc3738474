/*
 * Tries the primary source and queries the fallback only when the primary returns null; an
 * exception from either source is not caught.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource

internal class IpRemoteDataSourceWithFallback(
    private val primaryDataSource: IpRemoteDataSource,
    private val fallbackDataSource: IpRemoteDataSource
) : IpRemoteDataSource {

    override suspend fun fetchIp(): String? = primaryDataSource.fetchIp()
        ?: fallbackDataSource.fetchIp()
}

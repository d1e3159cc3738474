/*
 * Returns the IP from the cache when present, or fetches it remotely and caches any non-null
 * result.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data

import com.renbelia.mobile.android.remote.di.ForRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.domain.IIpRepository

internal class IpRepository(
    @ForRemoteDataSource private val remoteDataSource: IIpRemoteDataSource,
    private val cacheDataSource: IIpCacheDataSource
) : IIpRepository {

    override suspend fun getIp(): String? {
        // A cache hit returns early and skips the network call.
        cacheDataSource.getIp()?.let { cachedIp ->
            return cachedIp
        }

        // A null remote result leaves the cache untouched, so the next call tries again.
        return remoteDataSource.getIp()?.also { remoteIp ->
            cacheDataSource.setIp(remoteIp)
        }
    }
}

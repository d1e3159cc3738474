/*
 * Returns an IP without blocking. It reads the cache, and on a miss launches one fetch in the
 * session coroutine scope that writes any non-null result into the cache. A later call to getIp
 * then returns that value, while this call returns null.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data

import com.renbelia.mobile.android.remote.di.SessionQualifier
import com.renbelia.mobile.android.remote.ip_tracking.domain.IpAddressSource
import com.renbelia.mobile.android.yotidocs.common.di.FeatureSessionScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class IpRepositoryImpl(
    @SessionQualifier private val remoteDataSource: IpRemoteDataSource,
    private val cacheDataSource: IpCacheDataSource,
    @FeatureSessionScope private val coroutineScope: CoroutineScope
) : IpAddressSource {

    /**
     * Holds the last launched fetch, so that repeated misses during one fetch do not start
     * overlapping fetches.
     */
    private var job: Job? = null

    // Returns the cached IP; otherwise starts a background fetch (unless one is running) and returns null.
    override fun getIp(): String? =
        cacheDataSource.getCachedIp()
            ?: run {
                // This is true when the job is null or has completed, so a fetch that saved
                // nothing is tried again on the next miss.
                if (job?.isActive != true) {
                    job = coroutineScope.launch {
                        remoteDataSource.fetchIp()?.let { cacheDataSource.saveIp(it) }
                    }
                }
                null
            }
}

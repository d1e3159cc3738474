package com.renbelia.mobile.android.remote.ip_tracking.data.cache

import com.renbelia.mobile.android.remote.ip_tracking.data.IIpCacheDataSource

// Keeps the last known IP in memory for the lifetime of the process.
internal object IpCacheDataSource : IIpCacheDataSource {

    /**
     * Null means nothing is cached; setting it back to null makes IpRepository fetch remotely
     * again.
     */
    var ip: String? = null

    override suspend fun getIp(): String? = ip

    override suspend fun setIp(ip: String) {
        this.ip = ip
    }
}

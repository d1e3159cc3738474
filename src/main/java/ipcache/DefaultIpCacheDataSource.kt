package ipcache

import com.renbelia.mobile.android.remote.ip_tracking.data.IpCacheDataSource

/**
 * Keeps the IP address for as long as the process lives, shared by every session.
 */
object DefaultIpCacheDataSource : IpCacheDataSource {

    @Volatile
    private var ip: String? = null

    override fun getCachedIp(): String? = ip

    override fun saveIp(ip: String) {
        this.ip = ip
    }
}

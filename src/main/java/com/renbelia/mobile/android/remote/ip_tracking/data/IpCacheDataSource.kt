/*
 * Synchronous store for one IP string; getCachedIp returns null when nothing is saved.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data

interface IpCacheDataSource {

    fun getCachedIp(): String?

    fun saveIp(ip: String)
}

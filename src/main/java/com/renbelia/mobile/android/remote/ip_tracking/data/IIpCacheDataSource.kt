/*
 * Cache contract: stores an IP string and reads it back, null when absent.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data

internal interface IIpCacheDataSource {

    suspend fun getIp(): String?

    suspend fun setIp(ip: String)
}

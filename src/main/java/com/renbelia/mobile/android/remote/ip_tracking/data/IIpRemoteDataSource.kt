/*
 * Contract for fetching the IP remotely, where null signals no result.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data

internal interface IIpRemoteDataSource {

    suspend fun getIp(): String?
}

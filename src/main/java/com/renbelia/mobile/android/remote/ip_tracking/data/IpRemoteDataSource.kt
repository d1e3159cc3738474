/*
 * Suspending source that looks up an IP string and returns null when it gets none.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data

interface IpRemoteDataSource {

    suspend fun fetchIp(): String?
}

/*
 * Fetches the IP from the JSON endpoint. Any response other than NetworkResponse.Success, such as
 * a server or network error, gives null instead of throwing.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource

internal class IpifyIpRemoteDataSource(private val apiService: IpifyApiService) : IpRemoteDataSource {

    override suspend fun fetchIp(): String? =
        (apiService.fetchIpJson() as? NetworkResponse.Success)?.body?.ip
}

/*
 * Fetches the IP as the raw text body of the endpoint. A response that is not Success gives null,
 * and the body string is passed through as it is.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource

internal class PlainTextIpRemoteDataSource(private val apiService: IpTextApiService) : IpRemoteDataSource {

    override suspend fun fetchIp(): String? =
        (apiService.fetchIpText() as? NetworkResponse.Success)?.body
}

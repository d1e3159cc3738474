package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource

/**
 * This class handles the network requests for getting the IP address from icanhazip.com.
 *
 * @property apiService The service to interact with icanhazip.
 */
internal class IcanhazipIpRemoteDataSource(
    private val apiService: IcanhazipApiService
) : IpRemoteDataSource {

    /**
     * Retrieves the IP address from icanhazip.
     *
     * @return The IP address if successful, null otherwise.
     */
    override suspend fun fetchIp(): String? = when (val response = apiService.getIp()) {
        is NetworkResponse.Success -> {
            // The body is returned as received. Any non-success response gives null, so request
            // failures reach callers as null rather than as exceptions.
            response.body
        }
        else -> null
    }
}

package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import oa.f_2

/**
 * The response body is parsed as IpifyResponse.
 */
internal interface IpifyApiService {

    @f_2("?format=json")
    suspend fun fetchIpJson(): NetworkResponse<IpifyResponse, Any>
}

/*
 * Retrofit endpoint that sends a GET to the base URL with format=json and parses the reply into
 * IpifyResponse.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET

internal interface IpifyApiService {

    @GET("?format=json")
    suspend fun fetchIpJson(): NetworkResponse<IpifyResponse, Any>
}

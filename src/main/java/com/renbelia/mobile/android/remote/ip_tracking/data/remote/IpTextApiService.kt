/*
 * Retrofit endpoint that sends a GET to the base URL itself and reads the reply body as a plain
 * string.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET

internal interface IpTextApiService {

    @GET(".")
    suspend fun fetchIpText(): NetworkResponse<String, Any>
}

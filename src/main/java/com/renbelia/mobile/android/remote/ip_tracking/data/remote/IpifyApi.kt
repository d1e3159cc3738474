/*
 * Retrofit endpoint that asks the base URL for JSON output and parses it into IpifyResponse inside
 * NetworkResponse.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse

import retrofit2.http.GET

internal interface IpifyApi {

    @GET("?format=json")
    suspend fun getIp(): NetworkResponse<IpifyResponse, *>
}

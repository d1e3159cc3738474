/*
 * Retrofit endpoint that GETs the base URL itself and returns the body as a String wrapped in
 * NetworkResponse.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse

import retrofit2.http.GET

internal interface IcanhazipApi {

    @GET(".")
    suspend fun getIp(): NetworkResponse<String, *>
}

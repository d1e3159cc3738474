package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.haroldadmin.cnradapter.NetworkResponse

import yj.f_2

internal interface IcanhazipApi {

    /**
     * The success body is the plain string; the error body type is left open.
     */
    @f_2(".")
    suspend fun getIp(): NetworkResponse<String, *>
}

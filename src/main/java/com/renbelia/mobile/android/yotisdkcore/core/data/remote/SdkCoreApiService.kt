package com.renbelia.mobile.android.yotisdkcore.core.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.remote.URL_ROOT_PATH
import com.renbelia.mobile.android.remote.model.ErrorResponse
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SessionConfiguration
import retrofit2.http.GET

/**
 * The session endpoints of the vendor's API; {session_id} is filled in by the session path
 * interceptor. Failures come back as ErrorResponse inside NetworkResponse.
 */
interface SdkCoreApiService {

    @GET("$URL_ROOT_PATH/configuration")
    suspend fun getSessionConfiguration(): NetworkResponse<SessionConfiguration, ErrorResponse>
}

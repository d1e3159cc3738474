package com.renbelia.mobile.android.documentcapture.id.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceCreationParams
import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.remote.URL_ROOT_PATH
import com.renbelia.mobile.android.remote.model.ErrorResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The ID document endpoints of the vendor's session API; {session_id} is filled in by the session
 * path interceptor. Failures come back as ErrorResponse inside NetworkResponse.
 */
interface IdDocumentApiService {

    @POST("$URL_ROOT_PATH/resources/id-documents")
    suspend fun createDocumentResource(
        @Body params: DocumentResourceCreationParams
    ): NetworkResponse<DocumentResourceData, ErrorResponse>
}

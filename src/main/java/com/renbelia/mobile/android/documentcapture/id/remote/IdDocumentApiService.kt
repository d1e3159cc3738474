package com.renbelia.mobile.android.documentcapture.id.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.documentcapture.data.remote.model.DocumentResourceCreationParams
import com.renbelia.mobile.android.documentcapture.id.extraction.DocumentResourceData
import com.renbelia.mobile.android.remote.URL_ROOT_PATH
import com.renbelia.mobile.android.remote.model.ErrorResponse
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The ID document endpoints of the vendor's session API; {session_id} is filled in by the session
 * path interceptor. Failures come back as ErrorResponse inside NetworkResponse.
 */
interface IdDocumentApiService {

    @POST("$URL_ROOT_PATH/resources/id-documents")
    suspend fun createDocumentResource(
        @Body params: DocumentResourceCreationParams
    ): NetworkResponse<DocumentResourceData, ErrorResponse>

    /** The photo of page [page] (from 0) of the document's resource. */
    @Multipart
    @PUT("$URL_ROOT_PATH/resources/id-documents/{resource_id}/pages/{page}")
    suspend fun uploadPage(
        @Path("resource_id") resourceId: String,
        @Path("page") page: Int,
        @Part image: MultipartBody.Part
    ): NetworkResponse<Unit, ErrorResponse>

    /** The outcomes of the client's checks of the document. */
    @PUT("$URL_ROOT_PATH/resources/id-documents/{resource_id}/assessments")
    suspend fun setAssessments(
        @Path("resource_id") resourceId: String,
        @Body assessments: List<Map<String, String>>
    ): NetworkResponse<Unit, ErrorResponse>
}

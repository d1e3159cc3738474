/*
 * Declares a suspending Retrofit GET for a session's applicant profile; NetworkResponse carries
 * the parsed ApplicantProfile or an ErrorResponse body rather than throwing on HTTP errors.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.remote

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.remote.model.ErrorResponse
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.model.ApplicantProfile
import retrofit2.http.GET

private const val URL_APPLICANT_PROFILE = "/idverify/v1/sessions/{session_id}/resources/applicant-profile"

internal interface ApplicantProfileApiService {

    @GET(URL_APPLICANT_PROFILE)
    suspend fun getApplicantProfile(): NetworkResponse<ApplicantProfile, ErrorResponse>
}

/*
 * Retrofit endpoint that posts biometric consent for a session; the response body carries Unit on
 * success or ErrorResponse on failure.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.remote.model.ErrorResponse
import retrofit2.http.POST

internal interface BiometricConsentApiService {

    @POST(URL_GIVE_BIOMETRIC_CONSENT)
    suspend fun giveBiometricConsent(): NetworkResponse<Unit, ErrorResponse>

}

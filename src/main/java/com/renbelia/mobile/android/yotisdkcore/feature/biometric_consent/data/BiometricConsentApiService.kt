package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

import com.haroldadmin.cnradapter.NetworkResponse
import com.renbelia.mobile.android.remote.model.ErrorResponse
import oa.o_2

/**
 * Success has no payload (Unit); error bodies are parsed as ApiErrorResponse.
 */
internal interface BiometricConsentApiService {

    @o_2(URL_GIVE_BIOMETRIC_CONSENT)
    suspend fun giveBiometricConsent(): NetworkResponse<Unit, ErrorResponse>

}

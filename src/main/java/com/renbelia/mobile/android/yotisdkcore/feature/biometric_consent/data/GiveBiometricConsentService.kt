/*
 * Wraps the Retrofit consent call, converting its NetworkResponse into an Either with RemoteError
 * on the left, which the repository then branches on.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.remote.exception.RemoteError
import com.renbelia.mobile.android.remote.toEither

internal class GiveBiometricConsentService(
    private val apiService: BiometricConsentApiService
) {
    suspend fun giveBiometricConsent():
            Either<RemoteError, Unit> =
        apiService.giveBiometricConsent().toEither()
}

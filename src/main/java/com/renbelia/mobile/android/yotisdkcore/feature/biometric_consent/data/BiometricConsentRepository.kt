/*
 * Implements the consent repository. Giving consent calls the remote service, and only on success
 * records the supplied step index in the cache. Remote failures are translated into YotiDocsError
 * and leave the cache untouched. clearConsent wipes the cache.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

import com.renbelia.mobile.android.yotisdkcore.core.data.remote.RemoteErrorToYdsErrorMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.IBiometricConsentRepository
import com.renbelia.mobile.android.commons.functional.Either

internal class BiometricConsentRepository(
    private val giveBiometricConsentService: GiveBiometricConsentService,
    private val biometricConsentCache: BiometricConsentCache,
    private val remoteErrorMapper: RemoteErrorToYdsErrorMapper
) : IBiometricConsentRepository {

    override fun clearConsent() {
        biometricConsentCache.clearCache()
    }

    override suspend fun giveBiometricConsent(
        stepIndex: Int
    ): Either<YotiDocsError, Unit> = when (val result = giveBiometricConsentService.giveBiometricConsent()) {
        is Either.Right -> {
            // Written only after the server accepts, so a failed request never marks the step as
            // granted.
            biometricConsentCache.setBiometricConsentGrantedStepIndex(stepIndex)
            Either.Right(Unit)
        }
        is Either.Left -> Either.Left(
            remoteErrorMapper.map(result.value)
        )
    }
}

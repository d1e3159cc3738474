package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain

/**
 * Forgets the consent given in an earlier launch.
 */
class ClearBiometricConsentInteractor(private val repository: IBiometricConsentRepository) {

    operator fun invoke() {
        repository.clearConsent()
    }
}

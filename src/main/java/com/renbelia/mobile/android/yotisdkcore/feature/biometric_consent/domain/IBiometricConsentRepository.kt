package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain

import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

/**
 * Gives the user's biometric consent for the session and remembers at which step it was given.
 */
interface IBiometricConsentRepository {

    fun clearConsent()

    suspend fun giveBiometricConsent(stepIndex: Int): Either<YotiDocsError, Unit>
}

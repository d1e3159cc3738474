package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain

import com.renbelia.mobile.android.remote.configuration.NetworkConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionTokenRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.ClearBiometricConsentInteractor

/**
 * Ends the session with a [SessionStatusType]: records it for the host app, revokes the session's
 * token and drops what was kept for the session on the device. A failed revocation does not keep
 * the session from ending.
 */
internal class FinishSessionUseCase(
    private val tokenRepository: ISessionTokenRepository,
    private val sessionStatusRepository: ISessionStatusRepository,
    private val sessionConfigurationRepository: ISessionConfigurationRepository,
    private val clearBiometricConsentInteractor: ClearBiometricConsentInteractor,
    private val networkConfigurationRepository: NetworkConfigurationRepository
) {
    suspend operator fun invoke(status: SessionStatusType) {
        sessionStatusRepository.sessionStatus = status
        tokenRepository.deleteSessionToken()
        sessionConfigurationRepository.clear()
        clearBiometricConsentInteractor()
        networkConfigurationRepository.clear()
    }
}

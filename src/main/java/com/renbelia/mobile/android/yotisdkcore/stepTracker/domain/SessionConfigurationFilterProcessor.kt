package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionRequirementsEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSDKDocumentCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSDKFaceCaptureDependencyNotFoundError
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.LivenessRequirementEntity

/**
 * Keeps the requirements the user takes the steps for: those the end user may provide. A kept
 * requirement whose feature the host app did not include fails the session, naming the missing
 * feature.
 */
internal class SessionConfigurationFilterProcessor(
    private val filterOptions: FilterProcessorOptions
) {

    /** Which features the host app includes. */
    data class FilterProcessorOptions(
        val isDocumentCaptureAvailable: Boolean,
        val isLivenessAvailable: Boolean
    )

    fun filter(sessionConfiguration: SessionConfigurationEntity): SessionConfigurationEntity {
        val kept = sessionConfiguration.sessionRequirements.requirements
            // Consent steps are merged in again below from the consent requirement.
            .filter { it !is BiometricConsentRequirementEntity && SourceTypeEntity.END_USER in it.allowedSources }
        kept.forEach { requirement ->
            when {
                requirement is DocumentRequirementEntity && !filterOptions.isDocumentCaptureAvailable ->
                    throw YotiSDKDocumentCaptureDependencyNotFoundError(
                        IllegalStateException("Document capture is not included")
                    )
                requirement is LivenessRequirementEntity && !filterOptions.isLivenessAvailable ->
                    throw YotiSDKFaceCaptureDependencyNotFoundError(
                        IllegalStateException("Liveness is not included")
                    )
            }
        }
        return sessionConfiguration.copy(
            sessionRequirements = SessionRequirementsEntity(
                kept, sessionConfiguration.sessionRequirements.biometricConsentRequirement
            )
        )
    }
}

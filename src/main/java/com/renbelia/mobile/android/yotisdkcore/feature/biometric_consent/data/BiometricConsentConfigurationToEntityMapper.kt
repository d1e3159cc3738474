/*
 * Turns a biometric consent configuration plus caller-supplied context into the domain requirement
 * entity. Callers bundle the configuration, the granted consent step index and whether an ID
 * document requirement is pending into MapperParams. map then converts status and flow type
 * through enum-to-enum whens and copies the remaining values across.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.BiometricConsentConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.model.BiometricConsentFlowType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.BiometricConsentStatus
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentRequirementEntity

internal class BiometricConsentConfigurationToEntityMapper :
    Mapper<BiometricConsentConfigurationToEntityMapper.MapperParams, BiometricConsentRequirementEntity> {

    override fun map(from: MapperParams): BiometricConsentRequirementEntity {
        val biometricConsentConfiguration = from.biometricConsentConfiguration

        // A missing resourceTtl becomes 0L. The step index and pending flag pass through
        // unchanged, so a step index of -1 stays -1.
        return BiometricConsentRequirementEntity(
            state = mapBiometricConsentStatus(biometricConsentConfiguration.status),
            flowType = mapBiometricFlowType(biometricConsentConfiguration.flowType),
            resourceTtl = biometricConsentConfiguration.resourceTtl ?: 0L,
            biometricConsentGrantedStepIndex = from.biometricConsentGrantedStepIndex,
            isIdDocumentRequirementPending = from.isIdDocumentRequirementPending
        )
    }

    /**
     * Only CAPTURED (to COMPLETE) and REQUIRED map. Any other status throws IllegalStateException,
     * so call map only when consent is still in play.
     */
    private fun mapBiometricConsentStatus(biometricConsentStatus: BiometricConsentStatus) =
        when (biometricConsentStatus) {
            BiometricConsentStatus.CAPTURED -> StateTypeEntity.COMPLETE
            BiometricConsentStatus.REQUIRED -> StateTypeEntity.REQUIRED
            else -> throw IllegalStateException("Biometric consent should be needed when mapping to entity!")
        }

    /**
     * This when has no else branch, so a new BiometricConsentFlowType value stops it compiling
     * until that value is mapped here.
     */
    private fun mapBiometricFlowType(flowType: BiometricConsentFlowType) =
        when (flowType) {
            BiometricConsentFlowType.EARLY -> BiometricConsentRequirementEntity.BiometricConsentFlowTypeEntity.EARLY
            BiometricConsentFlowType.JUST_IN_TIME -> BiometricConsentRequirementEntity.BiometricConsentFlowTypeEntity.JUST_IN_TIME
        }

    /**
     * Groups the three inputs that one map call needs.
     */
    data class MapperParams(
        val biometricConsentConfiguration: BiometricConsentConfiguration,
        val biometricConsentGrantedStepIndex: Int,
        val isIdDocumentRequirementPending: Boolean
    )
}

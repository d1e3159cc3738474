/*
 * Builds a session's ordered step list from its requirements and merges in an optional biometric
 * consent requirement. The constructor copies the list, then, by consent flow type, either inserts
 * consent as its own step (EARLY) or attaches it to the first liveness step (JUST_IN_TIME). With
 * no consent, or any other flow type, the list stays as given.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.LivenessRequirementEntity

private const val DEFAULT_EARLY_BIOMETRIC_CONSENT_STEP_INDEX = 0

data class SessionRequirementsEntity(
    private val _requirements: List<RequirementEntity>,
    val biometricConsentRequirement: BiometricConsentRequirementEntity?
) {

    val requirements = mutableListOf<RequirementEntity>()
    /**
     * This is counted on the list as passed in, so an inserted consent step does not turn a
     * one-step flow into a multi-step one.
     */
    val isSingleStepFlow = _requirements.size == 1

    init {
        requirements.addAll(_requirements)

        when (biometricConsentRequirement?.flowType) {
            BiometricConsentRequirementEntity.BiometricConsentFlowTypeEntity.JUST_IN_TIME -> {
                addJustInTimeBiometricConsent(requirements)
            }

            BiometricConsentRequirementEntity
                .BiometricConsentFlowTypeEntity
                .EARLY -> addEarlyBiometricConsent(requirements)

            else -> {
                // do nothing
            }
        }
    }

    private fun addEarlyBiometricConsent(features: MutableList<RequirementEntity>) {
        biometricConsentRequirement ?: throw IllegalArgumentException(
            "Biometric consent is null, this should never happen!"
        )

        // Consent is inserted only when the list is non-empty and holds a liveness requirement;
        // otherwise the list is left unchanged.
        _requirements.takeIf { !it.isNullOrEmpty() }?.run {
            firstOrNull { it is LivenessRequirementEntity }?.run {
                if (_requirements.size == 1) {
                    // No features other than liveness are added.
                    // JUST_IN_TIME behaviour should be used
                    addJustInTimeBiometricConsent(features)
                    return
                }

                // Consent granted earlier in this launch returns to the step index where it was
                // granted; otherwise it goes first, so [document, liveness] becomes [consent,
                // document, liveness]. An index past the list size makes add throw.
                val index = if (biometricConsentRequirement.hasBeenGrantedInCurrentLaunch) {
                    biometricConsentRequirement.hasBeenGrantedAtStepIndex
                } else {
                    DEFAULT_EARLY_BIOMETRIC_CONSENT_STEP_INDEX
                }

                features.add(index, biometricConsentRequirement)
            }
        }
    }

    private fun addJustInTimeBiometricConsent(features: MutableList<RequirementEntity>) {
        // Only the first liveness requirement gets the consent, and the list keeps its length and
        // order.
        val livenessIndex = features.indexOfFirst { requirement -> requirement is LivenessRequirementEntity }

        if (livenessIndex < 0) {
            return
        }

        val previousFeature = features[livenessIndex]
        val newFeature =
            (previousFeature as LivenessRequirementEntity)
                .copy(biometricConsentRequirement = biometricConsentRequirement)

        features[livenessIndex] = newFeature
    }
}

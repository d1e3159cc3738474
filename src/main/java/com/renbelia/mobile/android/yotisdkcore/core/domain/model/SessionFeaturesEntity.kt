/*
 * Builds the ordered list of a session's feature steps from its resource requirements and an
 * optional biometric consent requirement. The init block copies the requirements in order. For the
 * just-in-time flow it attaches consent to the first liveness step. For the early flow it either
 * attaches consent the same way or inserts consent as its own step. With no consent requirement,
 * or any other flow type, the steps are the requirements unchanged.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentFeatureConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentFeatureConfigEntity.BiometricConsentFlowTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.LivenessResourceConfigEntity

data class SessionFeaturesEntity(
    private val resourceRequirements: List<ResourceConfigurationEntity>,
    val biometricConsentRequirement: BiometricConsentFeatureConfigEntity?
) {
    val isSingleStepFlow: Boolean
    val featureSteps: List<FeatureConfigurationEntity>

    init {
        // This counts requirements before any consent step is inserted, so an early consent step
        // never changes this flag.
        isSingleStepFlow = resourceRequirements.size.equals(1)
        val features = mutableListOf<FeatureConfigurationEntity>().apply {
            addAll(resourceRequirements)

            when (biometricConsentRequirement?.flowType) {
                BiometricConsentFlowTypeEntity.JUST_IN_TIME -> {
                    addJustInTimeBiometricConsent(this)
                }
                BiometricConsentFlowTypeEntity.EARLY -> {
                    addEarlyBiometricConsent(this)
                }
                else -> Unit
            }
        }
        this.featureSteps = features
    }

    /**
     * This is reached only when flowType is EARLY, so the requirement is non-null here, and the
     * check smart-casts it for the lines below.
     */
    private fun addEarlyBiometricConsent(features: MutableList<FeatureConfigurationEntity>) {
        requireNotNull(biometricConsentRequirement) { "Biometric consent is null, this should never happen!" }

        // Without a liveness requirement, no consent step is added.
        if (resourceRequirements.isNotEmpty() && resourceRequirements.any { it is LivenessResourceConfigEntity }) {

            // With a single requirement, which must be the liveness one, early consent is attached
            // to the liveness step rather than added as a separate step.
            if (resourceRequirements.size.equals(1)) {

                addJustInTimeBiometricConsent(features)

            } else {

                // Consent already granted in this launch returns to the index where it was
                // granted; otherwise it becomes the first step. For example, with requirements [A,
                // Liveness] and no grant yet, the steps become [Consent, A, Liveness].
                var index: Int = if (biometricConsentRequirement.hasBeenGrantedInCurrentLaunch) {
                    biometricConsentRequirement.hasBeenGrantedAtStepIndex
                } else {
                    0
                }

                // An index larger than the list size makes add throw IndexOutOfBoundsException.
                features.add(index, biometricConsentRequirement)
            }
        }
    }

    private fun addJustInTimeBiometricConsent(features: MutableList<FeatureConfigurationEntity>) {
        // Only the first liveness entry receives the consent; any later ones stay as they are.
        val livenessIndex = features.indexOfFirst { it is LivenessResourceConfigEntity }
        if (livenessIndex < 0) return // There is no liveness, skip this step

        val livenessReqBiometricConsent = features[livenessIndex] as LivenessResourceConfigEntity
        // The entry is replaced with a copy that carries the consent, so the original requirement
        // object in resourceRequirements is left unchanged.
        features[livenessIndex] =
            livenessReqBiometricConsent.copy(biometricConsentRequirement = biometricConsentRequirement)
    }
}

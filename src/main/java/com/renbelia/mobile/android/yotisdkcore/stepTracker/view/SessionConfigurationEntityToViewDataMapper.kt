/*
 * Builds the step tracker's view data by mapping each session requirement, in list order, to a
 * Step. The work is routed by the requirement's runtime type to the document, liveness or
 * biometric-consent mapper. Each mapper receives the whole configuration with the requirement, so
 * it can derive the display index and shared UI settings itself.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsUnexpectedError
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.LivenessRequirementEntity

internal class SessionConfigurationEntityToViewDataMapper(
    private val documentRequirementMapper: DocumentRequirementEntityToStepViewDataMapper,
    private val livenessRequirementMapper: LivenessRequirementEntityToStepViewDataMapper,
    private val biometricConsentRequirementMapper: BiometricConsentRequirementEntityToStepViewDataMapper
) : Mapper<
        SessionConfigurationEntity,
        StepTrackerViewData
        > {

    // Steps come out in the same order and number as requirements, and an empty requirement list
    // gives an empty step list. A requirement of any other type throws YotiDocsUnexpectedError
    // wrapping an IllegalStateException, which aborts the whole mapping instead of skipping that
    // step.
    override fun map(from: SessionConfigurationEntity): StepTrackerViewData =
        StepTrackerViewData(
            from.requirements.map { requirementEntity: RequirementEntity ->
                when (requirementEntity) {
                    is DocumentRequirementEntity -> {
                        // The type checks run in order, so an entity matching more than one type
                        // goes to the first matching mapper.
                        documentRequirementMapper.map(
                            RequirementEntityToStepViewDataMapper.MapperParams(from, requirementEntity)
                        )
                    }
                    is LivenessRequirementEntity -> {
                        // The smart cast from the is check gives MapperParams the liveness type
                        // the liveness mapper expects.
                        livenessRequirementMapper.map(
                            RequirementEntityToStepViewDataMapper.MapperParams(from, requirementEntity)
                        )
                    }
                    is BiometricConsentRequirementEntity -> {
                        // Same pattern for biometric consent. The else branch that follows catches
                        // any requirement that none of the three mappers handles.
                        biometricConsentRequirementMapper.map(
                            RequirementEntityToStepViewDataMapper.MapperParams(from, requirementEntity)
                        )
                    }
                    else -> throw YotiDocsUnexpectedError(
                        IllegalStateException("Unknown requirement type received")
                    )
                }
            }
        )
}

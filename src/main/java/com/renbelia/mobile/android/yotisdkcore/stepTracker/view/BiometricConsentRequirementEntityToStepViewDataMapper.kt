/*
 * Turns a biometric consent requirement into a step-tracker Step. The Step pairs a signpost (the
 * fixed consent composition, the display index as text and an optional description) with a consent
 * feature configuration built from the injected session and the requirement's fields. The step is
 * tagged as proof of identity, opened through the biometric consent launcher, and marked done when
 * the requirement is completed.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.BiometricConsentFeatureConfiguration
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentRequirementEntity

internal class BiometricConsentRequirementEntityToStepViewDataMapper(
    private val session: Session
) : RequirementEntityToStepViewDataMapper<BiometricConsentRequirementEntity>() {

    override fun mapRequirement(
        sessionRequirements: List<RequirementEntity>,
        requirement: BiometricConsentRequirementEntity,
        displayIndex: Int,
        isSingleStepFlow: Boolean,
        uiFeatureConfiguration: UiFeatureConfiguration
    ) = Step(
        SignpostStep(
            BiometricConsentStepComposition,
            displayIndex.toString(),
            if (requirement.wasPreviouslyCompleted) R.string.yds_verification_context_multi_flow_consent_description else null
        ),
        BiometricConsentFeatureConfiguration(
            uiFeatureConfiguration,
            isSingleStepFlow,
            session,
            sessionRequirements.indexOf(requirement),
            requirement.privacyPolicyUrl,
            true,
            requirement.resourceRetentionSeconds,
            requirement.requiresIdDocumentDataCollection
        ),
        CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY,
        FeatureTypeEntity.BIOMETRIC_CONSENT.launcher,
        requirement.isCompleted
    )
}

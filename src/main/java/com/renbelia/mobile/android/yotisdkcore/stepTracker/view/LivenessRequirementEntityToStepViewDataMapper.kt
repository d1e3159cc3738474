/*
 * Turns a liveness requirement into a tracker step. The liveness kind is shown in the step's
 * composition and decides which feature launcher runs it. The step's objective is always proof of
 * identity.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.LivenessRequirementEntity
import com.renbelia.mobile.android.yotisdkcore.feature.liveness.view.LivenessFeatureConfiguration

/** A liveness requirement's step: zoom liveness, or face capture for the static kinds. */
internal class LivenessRequirementEntityToStepViewDataMapper(
    private val session: Session
) : RequirementEntityToStepViewDataMapper<LivenessRequirementEntity>() {

    /**
     * displayIndex becomes the label as text, for example 3 gives "3", with no description line.
     * The configuration takes the session and the requirement's id, and isCompleted is copied
     * over.
     */
    override fun mapRequirement(
        sessionRequirements: List<RequirementEntity>,
        requirement: LivenessRequirementEntity,
        displayIndex: Int,
        isSingleStepFlow: Boolean,
        uiFeatureConfiguration: UiFeatureConfiguration
    ): Step = Step(
        SignpostStep(LivenessStepComposition(requirement.livenessType), displayIndex.toString(), null),
        LivenessFeatureConfiguration(uiFeatureConfiguration, isSingleStepFlow, session, requirement.requirementId),
        CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY,
        when (requirement.livenessType) {
            // Only ZOOM goes to zoom liveness.
            LivenessRequirementEntity.LivenessTypeEntity.ZOOM -> FeatureTypeEntity.ZOOM_LIVENESS.launcher
            // STATIC and FACE_CAPTURE share the face capture launcher, so both open the same
            // feature.
            LivenessRequirementEntity.LivenessTypeEntity.STATIC,
            LivenessRequirementEntity.LivenessTypeEntity.FACE_CAPTURE -> FeatureTypeEntity.FACE_CAPTURE.launcher
        },
        requirement.isCompleted
    )
}

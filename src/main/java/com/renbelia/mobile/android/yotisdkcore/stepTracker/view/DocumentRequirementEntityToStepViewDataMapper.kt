/*
 * Turns a document requirement into a tracker step. The requirement's objective is mapped to view
 * data once, and that one value drives three things: the step's title, its objective and the
 * launcher that runs it. The capture configuration carries the UI settings, whether the flow has a
 * single step, the session, and the requirement's id.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * A document requirement's step: identity documents run the ID document capture, address
 * documents the supplementary one; both capture the requirement with the session's id.
 */
internal class DocumentRequirementEntityToStepViewDataMapper(
    private val objectiveTypeToViewDataMapper: CaptureObjectiveTypeEntityToViewDataMapper,
    private val session: Session
) : RequirementEntityToStepViewDataMapper<DocumentRequirementEntity>() {

    /**
     * Only the requirement itself is read. For example, a displayIndex of 2 becomes the label "2",
     * and the signpost has no description line. isCompleted is copied as is, so
     * StepTrackerViewData.nextStep passes over a finished step.
     */
    override fun mapRequirement(
        sessionRequirements: List<RequirementEntity>,
        requirement: DocumentRequirementEntity,
        displayIndex: Int,
        isSingleStepFlow: Boolean,
        uiFeatureConfiguration: UiFeatureConfiguration
    ): Step {
        // The same mapped value feeds the composition, the step's objective and the launcher
        // choice below, so all three always agree.
        val objective = objectiveTypeToViewDataMapper.map(requirement.objective)
        return Step(
            SignpostStep(DocumentStepComposition(objective), displayIndex.toString(), null),
            DocumentCaptureConfiguration(
                uiFeatureConfiguration,
                isSingleStepFlow,
                session,
                requirement.requirementId
            ),
            objective,
            when (objective) {
                // This when is used as a value, so it must cover every
                // CaptureObjectiveTypeViewData entry. Adding an entry breaks compilation here
                // until it gets a launcher.
                CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY -> FeatureTypeEntity.ID_DOCUMENT.launcher
                CaptureObjectiveTypeViewData.PROOF_OF_ADDRESS -> FeatureTypeEntity.SUPPLEMENTARY_DOCUMENT.launcher
            },
            requirement.isCompleted
        )
    }
}

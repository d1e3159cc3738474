/*
 * Abstract base that turns one requirement, plus the session configuration it belongs to, into a
 * Step. map() works out what every requirement type shares: the 1-based display index, the
 * single-step flag, the logo, the privacy policy URL, the identity-check flag and the suppressed
 * screens. It then hands these to the subclass's mapRequirement, so subclasses only build the
 * type-specific Step.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionConfigurationEntity.UiSessionConfigurationEntity

internal abstract class RequirementEntityToStepViewDataMapper<T : RequirementEntity> :
    Mapper<RequirementEntityToStepViewDataMapper.MapperParams<T>, Step> {

    /**
     * Bundles the whole session configuration with the requirement, because map() needs the full
     * requirement list and UI settings, not just the feature.
     */
    data
    class MapperParams<T>(
        val sessionConfigurationEntity: SessionConfigurationEntity,
        val feature: T
    )

    /**
     * Called only from map(). displayIndex is 1-based, and uiFeatureConfiguration is already
     * resolved for this requirement.
     */
    abstract fun mapRequirement(
        sessionRequirements: List<RequirementEntity>,
        requirement: T,
        displayIndex: Int,
        isSingleStepFlow: Boolean,
        uiFeatureConfiguration: UiFeatureConfiguration
    ): Step

    override fun map(from: MapperParams<T>): Step {
        val requirement = from.feature
        val suppressedScreens = getSuppressedScreens(requirement, from.sessionConfigurationEntity)
        // displayIndex is the position in requirements plus one, found by equality. For example,
        // the third requirement gives 3. If equal requirements appear more than once, each gets
        // the first one's index. A requirement missing from the list gives -1 + 1 = 0.
        return mapRequirement(
            sessionRequirements = from.sessionConfigurationEntity.requirements,
            requirement = requirement,
            displayIndex = from.sessionConfigurationEntity.requirements.indexOf(requirement) + 1,
            isSingleStepFlow = from.sessionConfigurationEntity.isSingleStepFlow,
            uiFeatureConfiguration = UiFeatureConfiguration(
                when {
                    // When hideLogo is set, the logo resource is null. Otherwise it is the
                    // powered-by drawable.
                    from.sessionConfigurationEntity.uiSessionConfiguration.hideLogo -> null
                    else -> R.drawable.yds_ic_powered_by
                },
                from.sessionConfigurationEntity.uiSessionConfiguration.privacyPolicyUrl,
                from.sessionConfigurationEntity.shouldShowIdentityCheck(requirement),
                suppressedScreens
            )
        )
    }

    /**
     * Collapses the feature-specific suppressed-screen entities from the configuration into the
     * three screen kinds the UI understands. The when has no else, so every entity constant must
     * be mapped here.
     */
    private fun getSuppressedScreens(
        requirement: T,
        sessionConfiguration: SessionConfigurationEntity
    ): List<UiFeatureConfiguration.SuppressibleScreenViewData> =
        sessionConfiguration.getSuppressedScreens(requirement).map { screen ->
            when (screen) {
                // The education screen of every feature, whether liveness, face capture or ID
                // document, becomes the single EDUCATION kind.
                UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.ZOOM_LIVENESS_EDUCATION,
                UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.STATIC_LIVENESS_EDUCATION,
                UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.FACE_CAPTURE_EDUCATION,
                UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.ID_DOCUMENT_EDUCATION ->
                    UiFeatureConfiguration.SuppressibleScreenViewData.EDUCATION
                // Both the ID-document and supplementary-document requirement screens become
                // REQUIREMENTS.
                UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.ID_DOCUMENT_REQUIREMENTS,
                UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.SUPPLEMENTARY_DOCUMENT_REQUIREMENTS ->
                    UiFeatureConfiguration.SuppressibleScreenViewData.REQUIREMENTS
                // Flow completion is not tied to a feature and maps one-to-one.
                UiSessionConfigurationEntity.SuppressibleFlowScreenEntity.FLOW_COMPLETION ->
                    UiFeatureConfiguration.SuppressibleScreenViewData.FLOW_COMPLETION
            }
        }
}

package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * As a const val it is inlined into each caller at compile time.
 */
const val PRIVACY_POLICY_URL = "https://www.idvendor.example/privacy/identity-verification/"

/**
 * A session's configuration as the step tracker uses it: its requirements in step order and how
 * its screens are shown.
 */
data class SessionConfigurationEntity(
    val sessionId: String,
    val sessionRequirements: SessionRequirementsEntity,
    val isIpTrackingEnabled: Boolean,
    val uiSessionConfiguration: UiSessionConfigurationEntity = UiSessionConfigurationEntity()
) {
    val requirements: List<RequirementEntity> get() = sessionRequirements.requirements

    val isSingleStepFlow: Boolean get() = sessionRequirements.isSingleStepFlow

    /** The session is done when every requirement is. */
    val isCompleted: Boolean get() = requirements.all { it.isCompleted }

    /** The identity check screen is shown before the first requirement only. */
    fun shouldShowIdentityCheck(requirement: RequirementEntity): Boolean =
        uiSessionConfiguration.showIdentityCheck && requirements.firstOrNull() == requirement

    /** The screens the session suppresses that belong to [requirement]'s kind of flow. */
    fun getSuppressedScreens(requirement: RequirementEntity): List<UiSessionConfigurationEntity.SuppressibleFlowScreenEntity> =
        uiSessionConfiguration.suppressedScreens.filter { it.appliesTo(requirement) }

    data class UiSessionConfigurationEntity(
        val hideLogo: Boolean = false,
        val privacyPolicyUrl: String = PRIVACY_POLICY_URL,
        val showIdentityCheck: Boolean = false,
        val suppressedScreens: List<SuppressibleFlowScreenEntity> = emptyList()
    ) {
        enum class SuppressibleFlowScreenEntity {
            ID_DOCUMENT_EDUCATION,
            ID_DOCUMENT_REQUIREMENTS,
            SUPPLEMENTARY_DOCUMENT_REQUIREMENTS,
            ZOOM_LIVENESS_EDUCATION,
            STATIC_LIVENESS_EDUCATION,
            FACE_CAPTURE_EDUCATION,
            FLOW_COMPLETION;

            internal fun appliesTo(requirement: RequirementEntity): Boolean = when (this) {
                ID_DOCUMENT_EDUCATION, ID_DOCUMENT_REQUIREMENTS, SUPPLEMENTARY_DOCUMENT_REQUIREMENTS ->
                    requirement is com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity
                ZOOM_LIVENESS_EDUCATION, STATIC_LIVENESS_EDUCATION, FACE_CAPTURE_EDUCATION ->
                    requirement is com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain.LivenessRequirementEntity
                FLOW_COMPLETION -> true
            }
        }
    }
}

package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity

/**
 * The biometric consent a session asks for, as a step of its own (early) or with its liveness
 * step (just in time). A step index of -1 means it was not granted in this launch.
 */
data class BiometricConsentRequirementEntity(
    override val requirementId: String,
    override val state: StateTypeEntity,
    val flowType: BiometricConsentFlowTypeEntity,
    val privacyPolicyUrl: String,
    val resourceRetentionSeconds: Long,
    val hasBeenGrantedAtStepIndex: Int = -1,
    private val isIdDocumentCheckPending: Boolean = false
) : RequirementEntity() {

    override val allowedSources: List<SourceTypeEntity> get() = listOf(SourceTypeEntity.END_USER)

    val hasBeenGrantedInCurrentLaunch: Boolean get() = hasBeenGrantedAtStepIndex != -1

    /** Given in an earlier launch: done, though not in this one. */
    val wasPreviouslyCompleted: Boolean get() = isCompleted && !hasBeenGrantedInCurrentLaunch

    /** Only an early consent collects the ID document's data first, while its check is pending. */
    val requiresIdDocumentDataCollection: Boolean
        get() = flowType == BiometricConsentFlowTypeEntity.EARLY && isIdDocumentCheckPending

    enum class BiometricConsentFlowTypeEntity { EARLY, JUST_IN_TIME }
}

/*
 * Carries one liveness requirement through the domain layer. It holds the fields every
 * RequirementEntity shares, the kind of face check to run, and an optional biometric consent
 * requirement that travels with it and is null when none is attached.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.domain.BiometricConsentRequirementEntity

/**
 * A liveness (or face capture) requirement; a just-in-time biometric consent is carried with it.
 */
data class LivenessRequirementEntity(
    override val requirementId: String,
    override val state: StateTypeEntity,
    override val allowedSources: List<SourceTypeEntity>,
    val livenessType: LivenessTypeEntity,
    val biometricConsentRequirement: BiometricConsentRequirementEntity? = null
) : RequirementEntity() {

    enum class LivenessTypeEntity { ZOOM, STATIC, FACE_CAPTURE }
}

package com.renbelia.mobile.android.yotisdkcore.core.domain.model

/**
 * A resource the session requires, whatever its kind. A requirement is done once its state is
 * COMPLETE.
 */
abstract class RequirementEntity {
    abstract val requirementId: String
    abstract val state: StateTypeEntity
    abstract val allowedSources: List<SourceTypeEntity>

    open val isCompleted: Boolean get() = state == StateTypeEntity.COMPLETE
}

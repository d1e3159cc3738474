/*
 * Template for turning a data Requirement into a domain RequirementEntity. The base class converts
 * the id, state and allowed source types, and a subclass builds the concrete entity from them.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Requirement
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.RequirementEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity

internal abstract class RequirementToEntityMapper<T : RequirementEntity>(
    private val sourceTypeToEntityMapper: SourceTypeToEntityMapper = SourceTypeToEntityMapper(),
    private val stateTypeToEntityMapper: StateTypeToEntityMapper = StateTypeToEntityMapper()
) : Mapper<Requirement, T> {

    /**
     * Each allowed source is reduced to its source type before mapping. The full Requirement is
     * also passed, so a subclass can read any other field.
     */
    override fun map(from: Requirement): T =
        mapRequirement(
            from.requirementId,
            stateTypeToEntityMapper.map(from.state),
            from,
            from.allowedSources.map { sourceTypeToEntityMapper.map(it.sourceType) })

    abstract fun mapRequirement(
        requirementId: String,
        state: StateTypeEntity,
        requirement: Requirement,
        allowedSources: List<SourceTypeEntity>
    ): T
}

/*
 * Translates data-layer state types into domain entities, with one value left unmapped.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.StateType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.StateTypeEntity

internal class StateTypeToEntityMapper : Mapper<StateType, StateTypeEntity> {

    override fun map(from: StateType): StateTypeEntity = when(from) {
        StateType.REQUIRED -> StateTypeEntity.REQUIRED
        StateType.IN_PROGRESS -> StateTypeEntity.IN_PROGRESS
        StateType.COMPLETE -> StateTypeEntity.COMPLETE
        // UNKNOWN has no domain counterpart and throws IllegalArgumentException, so a caller that
        // may hold UNKNOWN has to exclude it before calling map.
        StateType.UNKNOWN -> throw IllegalArgumentException("StateType.UNKNOWN cannot be mapped")
    }

}

/*
 * Translates each data-layer source type into the matching domain entity by name.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.SourceType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SourceTypeEntity

internal class SourceTypeToEntityMapper : Mapper<SourceType, SourceTypeEntity> {

    /**
     * Every constant, UNKNOWN included, has a counterpart, so this never throws; adding a
     * SourceType constant stops this `when` from compiling until it is mapped.
     */
    override fun map(from: SourceType): SourceTypeEntity = when(from) {
        SourceType.END_USER -> SourceTypeEntity.END_USER
        SourceType.RELYING_BUSINESS -> SourceTypeEntity.RELYING_BUSINESS
        SourceType.IBV -> SourceTypeEntity.IBV
        SourceType.UNKNOWN -> SourceTypeEntity.UNKNOWN
    }

}

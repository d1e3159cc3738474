/*
 * Maps capture objective types from the data layer onto the two domain objective types, and
 * rejects an unknown type with an exception.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.CaptureObjectiveType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiSdkIncompatibleError

internal class ObjectiveTypeDataToEntityMapper : Mapper<CaptureObjectiveType, CaptureObjectiveTypeEntity> {

    override fun map(from: CaptureObjectiveType): CaptureObjectiveTypeEntity = when (from) {
        // UK_DBS and UK_GDS are treated as proof of identity in the domain model.
        CaptureObjectiveType.PROOF_OF_IDENTITY,
        CaptureObjectiveType.UK_DBS,
        CaptureObjectiveType.UK_GDS -> CaptureObjectiveTypeEntity.PROOF_OF_IDENTITY
        CaptureObjectiveType.PROOF_OF_ADDRESS -> CaptureObjectiveTypeEntity.PROOF_OF_ADDRESS
        // UNKNOWN throws YotiSdkIncompatibleError instead of returning, so no domain value exists
        // for it.
        CaptureObjectiveType.UNKNOWN ->
            throw YotiSdkIncompatibleError(IllegalArgumentException("Incompatible objective type"))
    }
}

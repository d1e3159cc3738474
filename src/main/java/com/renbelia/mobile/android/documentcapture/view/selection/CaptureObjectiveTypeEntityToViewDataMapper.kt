/*
 * Converts each capture-objective domain value to the view value of the same name, one to one.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity

class CaptureObjectiveTypeEntityToViewDataMapper :
    Mapper<CaptureObjectiveTypeEntity, CaptureObjectiveTypeViewData> {

    override fun map(from: CaptureObjectiveTypeEntity): CaptureObjectiveTypeViewData {
        // This when has no else branch, so adding a new entity value stops compilation here until
        // it is mapped.
        return when (from) {
            CaptureObjectiveTypeEntity.PROOF_OF_IDENTITY ->
                CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY

            CaptureObjectiveTypeEntity.PROOF_OF_ADDRESS ->
                CaptureObjectiveTypeViewData.PROOF_OF_ADDRESS
        }
    }

}

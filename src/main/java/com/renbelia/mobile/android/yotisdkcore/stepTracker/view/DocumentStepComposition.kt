/*
 * Titles a document step in the tracker by the objective it holds. The title is resolved from
 * resources only when it is shown.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.R
import kotlinx.parcelize.Parcelize

/** A document step: its title tells what the document is to prove. */
@Parcelize
data class DocumentStepComposition(val objective: CaptureObjectiveTypeViewData) : IStepComposition {

    /**
     * The same objective that picks the step's launcher in the mapper also picks the title string.
     * The two stay matched as long as both whens cover the same cases.
     */
    override fun getTitle(res: Resources): String = res.getString(
        when (objective) {
            CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY -> R.string.yds_verification_context_multi_flow_id_document_content_description
            CaptureObjectiveTypeViewData.PROOF_OF_ADDRESS -> R.string.yds_verification_context_multi_flow_supplementary_document_content_description
        }
    )
}

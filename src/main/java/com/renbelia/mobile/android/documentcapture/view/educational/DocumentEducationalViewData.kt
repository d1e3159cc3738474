package com.renbelia.mobile.android.documentcapture.view.educational

import com.renbelia.mobile.android.common.ui.widgets.CompoundTextResource
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DoNotHaveDocumentsViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentViewData

/**
 * What the educational page shows: its header, the issue-date line (null when the document has no
 * issue-date requirement), the document and objective, and the "do not have it" option.
 */
data class DocumentEducationalViewData(
    val header: CompoundTextResource,
    val issueDateHeader: CompoundTextResource?,
    val document: DocumentViewData,
    val objective: CaptureObjectiveTypeViewData,
    val otherDocuments: DoNotHaveDocumentsViewData
)

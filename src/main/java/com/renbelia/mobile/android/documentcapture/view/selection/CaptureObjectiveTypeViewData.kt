package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the captured document has to prove.
 */
@Parcelize
enum class CaptureObjectiveTypeViewData : Parcelable {
    PROOF_OF_IDENTITY,
    PROOF_OF_ADDRESS
}

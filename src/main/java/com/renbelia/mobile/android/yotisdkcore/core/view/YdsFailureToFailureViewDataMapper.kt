package com.renbelia.mobile.android.yotisdkcore.core.view

import androidx.annotation.StringRes
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailureType

/** What a failure screen shows: the failure's header, and a retry action when the user may retry. */
data class FailureViewData(
    val failureType: YdsFailureType,
    @StringRes val headerRes: Int,
    val canRetry: Boolean
)

class YdsFailureToFailureViewDataMapper : Mapper<YdsFailure, FailureViewData> {
    override fun map(from: YdsFailure): FailureViewData =
        FailureViewData(from.ydsFailureType, from.ydsFailureType.headerRes, from.canRetry)
}

package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.commonui.BaseFragment
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailure

/** What a failure screen shows, as the SDK's screens define it. */
typealias FailureViewData = BaseFragment.FailureViewData

class YdsFailureToFailureViewDataMapper : Mapper<YdsFailure, FailureViewData> {
    override fun map(from: YdsFailure): FailureViewData =
        FailureViewData(from.ydsFailureType, from.ydsFailureType.headerRes, from.canRetry)
}

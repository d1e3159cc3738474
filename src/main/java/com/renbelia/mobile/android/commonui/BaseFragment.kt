package com.renbelia.mobile.android.commonui

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailureType

/**
 * The base of the SDK's screens: a fragment over its layout, with what its failure states show.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /** What a failure screen shows: the failure's header, and a retry action when the user may retry. */
    data class FailureViewData(
        val failureType: YdsFailureType,
        @StringRes val headerRes: Int,
        val canRetry: Boolean
    )
}

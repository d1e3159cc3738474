package com.renbelia.mobile.android.yotisdkcore.core.view

import android.os.Parcelable
import com.renbelia.mobile.android.commonui.UiFeatureConfiguration

/**
 * What the step tracker hands a feature when it launches it.
 */
interface IFeatureConfiguration : Parcelable {
    val uiFeatureConfiguration: UiFeatureConfiguration
    val isSingleStepFlow: Boolean
}

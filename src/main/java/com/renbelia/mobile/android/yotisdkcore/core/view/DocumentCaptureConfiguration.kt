package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.remote.model.Session
import kotlinx.parcelize.Parcelize

/**
 * The document capture of one requirement of the session. When [isResourcePreloadRequired], the
 * requirement's document resource is fetched before the capture starts.
 */
@Parcelize
data class DocumentCaptureConfiguration(
    override val uiFeatureConfiguration: UiFeatureConfiguration,
    override val isSingleStepFlow: Boolean = false,
    val session: Session,
    val requirementId: String,
    val isResourcePreloadRequired: Boolean = false
) : IFeatureConfiguration

package com.renbelia.mobile.android.yotisdkcore.feature.liveness.view

import com.renbelia.mobile.android.commonui.UiFeatureConfiguration
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import kotlinx.parcelize.Parcelize

/** What a liveness feature is started with: the session and the requirement it captures. */
@Parcelize
data class LivenessFeatureConfiguration(
    override val uiFeatureConfiguration: UiFeatureConfiguration,
    override val isSingleStepFlow: Boolean,
    val session: Session,
    val requirementId: String
) : IFeatureConfiguration

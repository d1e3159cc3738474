package com.renbelia.mobile.android.yotisdkcore.core.view

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.renbelia.mobile.android.commons.functional.Either
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureLauncherInput

/**
 * Starts one feature of a session: each feature module has one, created by name by
 * [FeatureLauncherFactory] and given the step's configuration.
 */
abstract class FeatureLauncher {

    lateinit var featureConfiguration: IFeatureConfiguration
        internal set

    /** Left when the feature could not start; its activity's result comes to [activityLauncher]. */
    abstract suspend fun start(
        context: Context,
        activityLauncher: ActivityResultLauncher<FeatureLauncherInput>,
        disableLaunchAnimation: Boolean
    ): Either<YotiDocsError, Unit>
}

/*
 * Carries the activity class to start and whether to skip its launch animation.
 */
package com.renbelia.mobile.android.yotisdkcore.feature

import android.app.Activity
import kotlin.reflect.KClass

data class FeatureLauncherInput(
    val activityClass: KClass<out Activity>,
    val disableLaunchAnimation: Boolean
)

/*
 * Turns a FeatureLauncherInput into an explicit intent for its activity class and hands back only
 * the result code.
 */
package com.renbelia.mobile.android.yotisdkcore.feature

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class LaunchFeatureContract : ActivityResultContract<FeatureLauncherInput, Int>() {
    override fun createIntent(context: Context, input: FeatureLauncherInput): Intent =
        Intent(
            context,
            input.activityClass.java
        ).apply {
            if (input.disableLaunchAnimation) {
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
        }

    /**
     * Any returned intent is ignored, so a feature reports back solely through its result code.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Int =
        resultCode
}

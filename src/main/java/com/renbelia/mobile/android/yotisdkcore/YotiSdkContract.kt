/*
 * Wraps the step tracker screen in an activity result contract: the input is Unit, and the
 * screen's result comes back unparsed.
 */
package com.renbelia.mobile.android.yotisdkcore

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.annotation.Keep

import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerActivity

@Keep
class YotiSdkContract : ActivityResultContract<Unit, ActivityResult>() {

    override fun createIntent(context: Context, input: Unit) =
        Intent(context, StepTrackerActivity::class.java)

    /**
     * The code and intent pass through unchanged, and the intent may be null.
     */
    override fun parseResult(resultCode: Int, intent: Intent?) =
        ActivityResult(resultCode, intent)
}

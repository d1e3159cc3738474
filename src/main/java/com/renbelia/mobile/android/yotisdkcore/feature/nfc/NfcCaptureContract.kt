/*
 * Turns a FeatureLauncherInput into an intent for its activity class, and maps the activity's
 * result code back into a CaptureResult. A successful result must carry chip data under
 * CHIP_DATA_EXTRA; the abort code and every other code map to objects that carry no data.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.nfc

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureLauncherInput

class NfcCaptureContract : ActivityResultContract<FeatureLauncherInput, NfcCaptureContract.CaptureResult>() {

    override fun createIntent(context: Context, input: FeatureLauncherInput): Intent {
        return Intent(context, input.activityClass.java)
    }

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): CaptureResult {
        return when (resultCode) {
            Activity.RESULT_OK -> {
                // A missing extra or a value that is not a Map both end in
                // IllegalArgumentException instead of a Success.
                val chipData = intent?.getSerializableExtra(CHIP_DATA_EXTRA) as? Map<Int, ByteArray>
                    ?: throw IllegalArgumentException("ChipData extra must be provided as a result for successful NFC capture")
                CaptureResult.Success(chipData)
            }

            // Any code other than RESULT_OK or RESULT_NFC_ABORTED, including RESULT_CANCELED,
            // gives Unknown.
            RESULT_NFC_ABORTED -> CaptureResult.Aborted
            else -> CaptureResult.Unknown
        }
    }

    sealed class CaptureResult {
        data class Success(val chipData: Map<Int, ByteArray>) : CaptureResult()
        object Aborted : CaptureResult()
        object Unknown : CaptureResult()
    }
}

package app.activity.contract

import android.content.Context
import android.content.Intent
import f.a_2

/**
 * Launches the given [Intent] as it is and wraps the result code and returned data,
 * whatever the result code is.
 */
class StartActivityContract : ActivityResultContract<Intent, a_2>() {
    /**
     * The intent is launched unchanged; result code and data are passed on without interpretation.
     */
    override fun createIntent(context: Context, input: Intent) = input
    override fun parseResult(resultCode: Int, intent: Intent?) =
        a_2(resultCode, intent)
}

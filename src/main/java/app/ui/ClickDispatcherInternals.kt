package app.ui

import android.view.View
import androidx.media3.ui.c_2
import com.renbelia.mobile.android.commonui.GenericMessageFragment

/**
 * Kinds 0 to 2 of ClickDispatcher: a menu entry, the Media3 track selection dialog's reset (a
 * library internal) and the identity SDK's message screen. Nothing of the app creates them.
 */
class ClickDispatcherInternals(
    @JvmField val target: Any,
    @JvmField val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> (target as MenuEntry).select()
            1 -> {
                with((target as c_2.i).`this$0$`) {
                    s0?.let {
                        if (!it.isCommandAvailable(29)) return@let
                        s0?.applyParameters(it.currentParameters().buildUpon().clearOverrides(3).resetSelectionFlags().build())
                        k.dismiss()
                    }
                }
            }
            2 -> (target as GenericMessageFragment).onEducationCardActionButtonClicked()
        }
    }
}

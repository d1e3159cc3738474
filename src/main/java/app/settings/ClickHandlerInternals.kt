package app.settings

import android.view.View

/**
 * Kind 1 of ClickHandler: a row click in the Media3 player controls' settings list (a library
 * internal). Nothing of the app creates it.
 */
class ClickHandlerInternals(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            ClickHandler.K_VIDEO_SPEED -> {
                val adapter = target as androidx.media3.ui.c_2.f_2
                val context = adapter.`this$0`.I
                // Rows 0 and 1 pass different fields to the same call, and any other row
                // dismisses.
                when (adapter.getBindingAdapterPosition()) {
                    // Throws if the context is null.
                    0 -> adapter.`this$0`.e(adapter.`this$0`.g, context!!)
                    1 -> adapter.`this$0`.e(adapter.`this$0`.i, context!!)
                    else -> adapter.`this$0`.k.dismiss()
                }
            }
        }
    }
}

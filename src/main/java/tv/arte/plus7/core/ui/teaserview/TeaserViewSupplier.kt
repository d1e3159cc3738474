/*
 * Backs two suppliers with one Function0 chosen by `kind`. Kind 0 resolves the promo background
 * color from a Context. Every other kind confirms a saved short on a bottom-sheet dialog's host
 * and asks the dialog's listener to dismiss it.
 */
package tv.arte.plus7.core.ui.teaserview

import android.content.Context


import androidx.core.content.ContextCompat


import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressBottomSheetDialog

class TeaserViewSupplier(
    val target: Any,
    val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when(kind){
            0 -> {
                val context = target as Context
                // Returns the resolved color as an Int through ContextCompat.
                ContextCompat.getColor(
                    context,
                    R.color.bgcolor_promo_app
                )
            }
            else -> {
                val dialog = target as LongPressBottomSheetDialog

                val host = dialog.host
                // The message is shown only when a host exists, but dismissal is requested either
                // way, provided a listener is set.
                if (host != null) {
                    host.showMessage(dialog.getString(R.string.shorts_saved))
                }
                dialog.listener?.requestDismiss()
                Unit
            }

        }
    }
}

/*
 * Runs one of three deferred actions picked by kind, casting target to the type that action needs.
 */
package app.ui.callbacks

import com.renbelia.mobile.android.common.ui.widgets.YotiButton
import zones.ZoneSelectionCallback

// Runnable whose action is chosen by kind.
class DeferredAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                (target as PlayerController).setState(2)
            }
            1 -> {
                (target as YotiButton).f()
            }
            else -> {
                val holder = target as ZoneSelectionCallback.Holder
                // stop is called only while the owner's handle is non-null; otherwise running does
                // nothing.
                if (holder.owner.handle != null) {
                    holder.owner.stop()
                }
            }
        }
    }
}

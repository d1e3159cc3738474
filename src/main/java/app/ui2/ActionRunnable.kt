/*
 * Runs one of six fixed actions on a single stored object, chosen by kind when run() is called.
 * Kinds 0 to 4 each cast the object to a different type and invoke one operation on it. Any other
 * kind, negative included, treats the object as a TeaserViewUpdater. A kind that does not match
 * the object's real type fails with a ClassCastException.
 */
package app.ui2

import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.impl.DeferrableSurface
import com.renbelia.mobile.android.common.ui.widgets.VerticalScrollingGradient
import tv.arte.plus7.core.ui.teaserview.TeaserViewUpdater

class ActionRunnable(val action: Any?, val kind: Int) : Runnable {

    override fun run() {
        val target = action
        when (kind) {
            0 -> {
                (target as androidx.media3.session.j_2).release()
            }
            1 -> {
                (target as Function0<*>).invoke()
            }
            2 -> {
                (target as com.google.firebase.installations.a_2).b()
            }
            3 -> {
                val gradient = target as VerticalScrollingGradient
                val callback: Function0<Unit>? = gradient.e
                // A null callback is skipped without error.
                callback?.invoke()
            }
            4 -> {
                ProcessingCaptureSession.n.remove(target as DeferrableSurface)
            }
            else -> {
                (target as TeaserViewUpdater).update()
            }
        }
    }
}

/*
 * Adapts one stored object to several callback interfaces, and each method casts it to the type
 * that method needs. A given instance therefore works only through the method that matches what it
 * was built with. The callbacks cover a camera future completer, two session calls, a
 * player-listener event and a window-insets handler.
 */
package app.ui2

import android.os.RemoteException
import android.view.View
import androidx.camera.camera2.internal.Camera2CameraImpl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.collect.ImmutableList
import com.renbelia.mobile.android.documentcapture.id.R_2
import com.renbelia.mobile.android.documentscan.core.ui.helper.DocumentScanOverlayView
import java.util.concurrent.RejectedExecutionException

class CallbackAdapter(val action: Any?) : androidx.media3.session.k_2.c_2, O1.n_2.a_2, androidx.media3.session.w_2.e_2,
    androidx.core.view.s_2, CallbackToFutureAdapter.b_2 {

    override fun attachCompleter(completer: CallbackToFutureAdapter.a_2): Any? {
        val cameraImpl = action as Camera2CameraImpl
        try {
            // If the camera executor rejects the task, the completer is failed at once instead of
            // being left pending forever; the returned string only labels the future.
            cameraImpl.c.execute(C.I_2(4, cameraImpl, completer))
        } catch (e: RejectedExecutionException) {
            completer.d(RuntimeException("Unable to check if MeteringRepeating is attached. Camera executor shut down."))
        }
        return "isMeteringRepeatingAttached"
    }

    @Throws(RemoteException::class)
    override fun d(session: androidx.media3.session.f_2, seq: Int) {
        val controllerImpl = action as androidx.media3.session.k_2
        session.i1(controllerImpl.c, seq)
    }

    @Suppress("UNCHECKED_CAST")
    override fun g(sessionImpl: androidx.media3.session.r_2, controller: androidx.media3.session.q_2.e_2, seq: Int): Any? {
        return sessionImpl.l(controller, action as ImmutableList<Nothing>)
    }

    override fun invoke(o: Any?) {
        val listener = o as androidx.media3.common.Player.Listener
        listener.Z((action as androidx.media3.session.y_2).B)
    }

    override fun m(view: View, insets: androidx.core.view.i0_2): androidx.core.view.i0_2 {
        with(action as DocumentScanOverlayView) {
            // Only the top inset is applied, and it is added to the top margin dimension; the
            // bottom and horizontal margins use their dimensions unchanged.
            val topInset = insets.a.g(129).b
            setScanFrameMargins(
                resources.getDimension(R_2.dimen.yds_document_reader_scan_vertical_margin_top) + topInset,
                resources.getDimension(R_2.dimen.yds_document_reader_scan_vertical_margin_bottom),
                resources.getDimension(R_2.dimen.yds_document_reader_scan_horizontal_margin))
        }
        return androidx.core.view.i0_2.b
    }
}

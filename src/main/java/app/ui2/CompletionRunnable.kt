/*
 * Runs one of three completion steps chosen by kind: delivering a finished library result,
 * stopping or resetting session tracking, or finishing the close of a capture session. The target
 * and argument are cast to the types that kind expects.
 */
package app.ui2

import com.google.common.util.concurrent.AbstractFuture
import io.evrirex.streamanalytics.SessionManager
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

class CompletionRunnable(
    val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val result: AbstractFuture<*> = target as com.google.common.util.concurrent.o_2<*>
                val receiver = argument as V2.j_2.h_2
                try {
                    // get() blocks if the future is not done. A null list is passed on as null,
                    // and each failure below is logged and also answers null, so the receiver is
                    // called on every path.
                    val list = result.get() as List<Nothing>?
                    receiver.f(if (list == null) null else androidx.media3.session.x_2.g(list))
                } catch (e: CancellationException) {
                    O1.o_2.h("MLSLegacyStub", "Library operation failed", e)
                    receiver.f(null)
                } catch (e: ExecutionException) {
                    O1.o_2.h("MLSLegacyStub", "Library operation failed", e)
                    receiver.f(null)
                } catch (e: InterruptedException) {
                    O1.o_2.h("MLSLegacyStub", "Library operation failed", e)
                    receiver.f(null)
                }
            }
            1 -> {
                val session = target as io.evrirex.streamanalytics.p_2
                val sessionManager = argument as SessionManager
                // cancel(false) lets a task that is already running finish; clearing the field
                // afterwards stops a later pass from cancelling the same future again.
                if (session.c.e) {
                    val future = sessionManager.b
                    future?.cancel(false)
                    sessionManager.b = null
                } else {
                    val tracker = session.d.m
                    tracker.b.a(0)
                }
            }
            else -> {
                val captureSession = target as androidx.camera.camera2.internal.q_2
                val session = argument as androidx.camera.camera2.internal.o_2
                val repository = captureSession.b
                // Both collections are changed under the repository's lock, so other code holding
                // that lock never sees the session in one and not the other.
                synchronized(repository.b) {
                    repository.c.remove(captureSession)
                    repository.d.remove(captureSession)
                }
                captureSession.p(session)
                if (captureSession.g != null) {
                    // Fails with NullPointerException if g is set while f is null.
                    Objects.requireNonNull(captureSession.f)
                    captureSession.f.l(session)
                } else {
                    A.P_2.e(
                        "SyncCaptureSessionBase",
                        "[" + captureSession + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured."
                    )
                }
            }
        }
    }
}

/*
 * A single class that implements several callback interfaces and keeps one untyped value, intent,
 * plus a kind number that some methods use to choose how intent is cast. Each method casts intent
 * to the type its branch expects, so a mismatched intent and kind fails with ClassCastException
 * only when that callback runs. attachCompleter either stores the completer in D_2's field k to be
 * completed later or completes it at once. invoke forwards a value taken from intent to a
 * Player.Listener, and onSuccess hands its result to intent.
 */
package app.player

import A.P_2
import androidx.media3.common.Player
import P.D_2
import android.app.PendingIntent
import android.os.RemoteException
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.exoplayer.Y_2
import com.google.android.gms.tasks.OnSuccessListener
import com.urbanairship.contacts.F_2
import app.teaser.tvguide.x_2

// Shared callback implementation; kind selects how intent is used.
class PendingIntentAdapter(
    val intent: Any?,
    val kind: Int,
) : CallbackToFutureAdapter.Resolver<Void?>,
    O1.n_2.a_2<Any?>,
    androidx.media3.session.r_2.f_2,
    p.a_2<Any?, Any?>,
    OnSuccessListener<Any?> {

    @Throws(RemoteException::class)
    override fun a(controller: androidx.media3.session.q_2.d_2, operationId: Int) {
        // Here intent must be a PendingIntent; it is passed to C together with the operationId.
        controller.C(operationId, intent as PendingIntent)
    }

    /**
     * Here intent must be a function; its result is cast to androidx.camera.lifecycle.e_2, so any
     * other result type throws.
     */
    override fun apply_2(input: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val function = intent as (Any?) -> Any?
        return function(input) as androidx.camera.lifecycle.e_2
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void?>): Any? {
        // The returned string only serves as a description of the future for debugging.
        when (kind) {
            0 -> {
                (intent as D_2).k.set(completer)
                return "textureViewImpl_waitForNextFrame"
            }
            else -> {
                val task = intent as x_2.g_2
                // Both branches complete the future with null; the torch is switched on only when
                // task.e.a() is true.
                if (!task.e.a()) {
                    completer.set(null)
                } else {
                    P_2.a("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch")
                    task.a.m(true)
                    completer.set(null)
                }
                return "EnableTorchInternal"
            }
        }
    }

    override fun invoke(listener: Any?) {
        val playerListener = listener as Player.Listener
        // Kind 0 and any kind other than 1 or 2 fall to the last branch, which expects intent to
        // be a Y_2.
        when (kind) {
            1 -> playerListener.h((intent as androidx.media3.session.y_2).p)
            2 -> playerListener.u0((intent as androidx.media3.session.l_2.d_2).a.v)
            else -> playerListener.u0((intent as Y_2).k())
        }
    }

    override fun onSuccess(result: Any?) {
        (intent as F_2).invoke(result)
    }
}

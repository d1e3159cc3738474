/*
 * Runs one of three two-object actions chosen by kind. Kind 0 removes a future holder from a
 * queue's list, and kind 1 completes a fragment operation with its transition effect. Any other
 * kind forwards a configure failure to the wrapped camera session callback. Callers must pass
 * first and second in the types their kind expects, or the casts throw.
 */
package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.util.Log
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import camera.SessionCompat

class TaskRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    override fun run() {
        when (kind) {
            0 ->
                (first as OperationQueue).futureHolders.remove(
                    second as FutureHolder,
                )
            1 -> {
                val operation = first as SpecialEffectsController.Operation
                val effect = second as DefaultSpecialEffectsController.TransitionEffect
                // The message is only built and logged when verbose logging is enabled for the
                // FragmentManager tag.
                if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
                // Hands the finished transition effect back to its operation after the optional
                // log line.
                operation.c(effect)
            }
            else ->
                (first as SessionCompat.CaptureSessionCallback).wrappedCallback.onConfigureFailed(
                    second as CameraCaptureSession,
                )
        }
    }
}

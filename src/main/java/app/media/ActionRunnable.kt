/*
 * Runs one of five one-shot actions chosen by kind, casting target and extra to the types that
 * branch expects, so a mismatched pair throws ClassCastException at run time. Each branch either
 * hands extra to a callback held by target or updates target's state, and nothing is kept between
 * runs.
 */
package app.media

import android.hardware.camera2.CameraDevice
import android.view.Surface
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import app.compat.DeviceStateCallbacks
import app.consumers.ResultConsumer
import app.player.TrackFormat
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging

class ActionRunnable(val kind: Int, val target: Any?, val extra: Any?) : Runnable {
    override fun run() {
        val extra = this.extra
        val target = this.target
        // Kinds 0 to 3 have their own branches; any other value, negatives included, takes the
        // camera disconnect branch.
        when (kind) {
            0 -> {
                val result = androidx.camera.core.d_2(4, extra as Surface)
                (target as ResultConsumer).accept(result)
            }
            1 -> {
                val preacquire = target as DefaultDrmSessionManager.c_2
                val defaultDrmSessionManager: DefaultDrmSessionManager = preacquire.`this$0`
                if (defaultDrmSessionManager.p != 0 && !preacquire.c) {
                    // Reached only when p is nonzero and c is false; t is read with !!, so a null
                    // t here throws NullPointerException.
                    val looper = defaultDrmSessionManager.t!!
                    preacquire.b = defaultDrmSessionManager.f(looper, preacquire.a, extra as TrackFormat, false)
                    defaultDrmSessionManager.n.add(preacquire)
                }
            }
            2 -> {
                val activity = target as ComponentActivity
                val dispatcher = extra as OnBackPressedDispatcher
                activity.addObserverForBackInvoker(dispatcher)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = extra as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                try {
                    // An Exception from a() becomes the task's failure rather than leaving run.
                    taskCompletionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> (target as DeviceStateCallbacks.DeviceCallback).callback
                .onDisconnected(extra as CameraDevice)
        }
    }
}

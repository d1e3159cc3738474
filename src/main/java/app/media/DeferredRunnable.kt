/*
 * Runs one of six deferred tasks chosen by kind, each casting target to its own type; branch 3
 * pushes a player state snapshot to connected controllers, and branch 4 dispatches lifecycle
 * events based on a and b.
 */
package app.media

import android.os.IBinder
import android.os.RemoteException
import androidx.camera.core.SurfaceRequest
import androidx.lifecycle.Lifecycle
import app.mediautil.Logger
import app.refresh.RefreshController
import app.sync.WorkerConfig
import app.sync.WorkerTask
import app.ui2.PlayerStateSnapshot
import app.ui2.StateDispatchTask

class DeferredRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.l_2).o()
            1 -> {
                val workerConfig = target as WorkerConfig
                val task = WorkerTask(workerConfig, 0)
                workerConfig.policy.submit(task)
            }
            2 -> (target as SurfaceRequest).c()
            3 -> {
                val session = target as androidx.media3.session.r_2
                // Only the check of x holds lock a; a set x ends the run, skipping v() too.
                synchronized(session.a) {
                    if (session.x) {
                        return
                    }
                }
                val e2State: PlayerStateSnapshot = session.s.a1()
                // Controllers are updated only when handler c has no pending message 1 and x_2.a
                // returns true; v() below runs either way.
                if (!session.c.hasMessages(1) && androidx.media3.session.x_2.a(e2State, session.r.c)) {
                    val connectedControllers: androidx.media3.session.b_2<IBinder> = session.g.j
                    val controllers = connectedControllers.f()
                    for (i in 0 until controllers.size) {
                        val controller = controllers[i] as androidx.media3.session.q_2.e_2
                        val v1State = connectedControllers.j(controller, 16)
                        val v2State = connectedControllers.j(controller, 17)
                        session.b(controller, StateDispatchTask(e2State, v1State, v2State, controller))
                    }
                    try {
                        session.h.i_3.b(0, e2State, true, true, 0)
                    } catch (e: RemoteException) {
                        Logger.error("MediaSessionImpl", "Exception in using media1 API", e)
                    }
                }
                session.v()
            }
            4 -> {
                val owner = target as androidx.lifecycle.H_2
                val countValue = owner.b
                val provider = owner.f
                // The pause check runs first so the stop check sees c set in the same run: with a
                // = 0 and b = 0, one run dispatches ON_PAUSE, then ON_STOP, and sets d.
                if (countValue == 0) {
                    owner.c = true
                    provider.f(Lifecycle.Event.ON_PAUSE)
                }
                val intCount = owner.a
                if (intCount == 0 && owner.c) {
                    provider.f(Lifecycle.Event.ON_STOP)
                    owner.d = true
                }
            }
            else -> {
                val controller: RefreshController = (target as RefreshController.Trigger).`this$0`
                // flags and 3 tests the two lowest bits: flags = 2 refreshes, flags = 4 does not.
                if (controller.attachedTarget != null && (controller.flags and 3) != 0) {
                    controller.refresh()
                }
            }
        }
    }
}

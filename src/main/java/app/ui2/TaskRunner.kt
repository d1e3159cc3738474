/*
 * Runs one of four deferred steps chosen by kind, each casting target and argument to the types it
 * needs. Kind 0 builds a compat controller from a token, stores it and registers the controller's
 * callback on it. Kind 1 sends a command for a controller through the session. Kind 2 passes a
 * work id, as a string, to a work-database utility. Any other kind passes the argument to an event
 * collector.
 */
package app.ui2

import android.media.session.MediaController
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import app.media2.ResultMapper
import java.util.UUID

class TaskRunner(
    val kind: Int, val target: Any?, val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val controllerImpl = target as androidx.media3.session.l_2
                val token = argument as V2.C_2.j_2
                val controllerCompat = V2.y_2(controllerImpl.a, token)
                controllerImpl.g = controllerCompat
                val callback = controllerImpl.e
                var handler: Handler? = controllerImpl.b.e
                // A null callback fails here, after the new controller has already been stored in
                // g.
                if (callback == null) {
                    throw IllegalArgumentException("callback must not be null")
                }
                // A callback that is already in the set is only logged; no handler is attached and
                // the registration is not repeated.
                if (!controllerCompat.b.add(callback)) {
                    Log.w("MediaControllerCompat", "the callback has already been registered")
                } else {
                    if (handler == null) {
                        // Handler() binds to the looper of the thread running this task.
                        handler = Handler()
                    }
                    callback.n(handler)
                    val compatImpl = controllerCompat.a
                    val platformController: MediaController = compatImpl.a
                    platformController.registerCallback(callback.a, handler)
                    // Under the compatImpl.b lock, the callback either gets its stub and is
                    // registered with the extra binder now, or it is queued in c for later. A
                    // RemoteException from the binder is logged and not rethrown, and the stub
                    // stays recorded in d.
                    synchronized(compatImpl.b) {
                        val extraBinder = compatImpl.e.a()
                        if (extraBinder != null) {
                            val stub = V2.y_2.b_2.b_3(callback)
                            compatImpl.d.put(callback, stub)
                            callback.c = stub
                            try {
                                extraBinder.m0(stub)
                                callback.m(
                                    13,
                                    null,
                                    null
                                )
                            } catch (ex: RemoteException) {
                                Log.e("MediaControllerCompat", "Dead object in registerCallback.", ex)
                            }
                        } else {
                            // Registered once the extra binder becomes available.
                            callback.c = null
                            compatImpl.c.add(callback)
                        }
                    }
                }
            }
            1 -> {
                val sessionImpl = target as androidx.media3.session.r_2
                val controller = argument as androidx.media3.session.q_2.e_2
                sessionImpl.g.Q1(controller, Int.MIN_VALUE, 3, androidx.media3.session.w_2.S1(ResultMapper()))
            }
            2 -> {
                val workDatabase = target as androidx.work.impl.P_2
                val id = argument as UUID
                androidx.work.impl.utils.b_2.a(workDatabase, id.toString())
            }
            else -> {
                val eventCollector = target as j2.s_2.a_2
                eventCollector.b.a(argument as L1.S_2)
            }
        }
    }
}

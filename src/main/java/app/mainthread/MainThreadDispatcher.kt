/*
 * Wraps each action as a kind-0 runnable and posts it to the main looper's queue, so it runs on
 * the main thread.
 */
package app.mainthread

import android.os.Handler
import android.os.Looper

class MainThreadDispatcher : Dispatcher {
    val handler = Handler(Looper.getMainLooper())

    override fun dispatch(action: Function0<Unit>) {
        handler.post(DispatchRunnable(action, DispatchRunnable.KIND_ACTION))
    }
}

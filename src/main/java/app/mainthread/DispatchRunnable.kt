/*
 * Runs deferred work picked by the kind code. Kind 0 invokes a function, kind 1 saves a string set
 * preference as one joined string, and any other kind runs a work queue item's task.
 */
package app.mainthread

import app.teaser.tvguide.WorkQueue
import preferences.StringSetPrefs

/**
 * The runtime type of payload must match kind, or the cast in run fails with ClassCastException.
 */
class DispatchRunnable(val payload: Any, val kind: Int): Runnable {
    override fun run() {
        when (kind) {
            KIND_ACTION -> (payload as Function0<*>).invoke()
            KIND_PREFERENCE -> {
                val pref = payload as StringSetPrefs
                synchronized(pref.values) {
                    val editor = pref.preferences.edit()
                    // Every value is followed by the separator, the last one included
                    val builder = StringBuilder()
                    for (value in pref.values) {
                        builder.append(value)
                        builder.append(pref.separator)
                    }
                    // commit writes synchronously, so values {a, b} with separator "," are stored
                    // as "a,b,".
                    editor.putString(pref.key, builder.toString()).commit()
                }
            }
            else -> {
                ((payload) as WorkQueue.WorkItem).task.invoke()
            }
        }
    }

    companion object {
        const val KIND_ACTION = 0
        const val KIND_PREFERENCE = 1
    }
}

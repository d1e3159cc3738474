/*
 * Shares one MulticastConsumer per Context between any number of callbacks and registers it with
 * the WindowLayoutComponent only when the first callback for that context arrives. A map from
 * callback to context lets removeListener find the right consumer. When b() reports true, the
 * consumer is unregistered and dropped. Both maps are read and changed only while holding the
 * lock, so they stay consistent.
 */
package windowlayout.adapter

import android.content.Context
import androidx.window.extensions.layout.WindowLayoutComponent
import androidx.window.layout.adapter.extensions.MulticastConsumer
import androidx.window.layout.WindowLayoutInfo
import app.pool.Consumer
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import windowlayout.WindowLayoutAdapter

class ExtensionsLayoutAdapter(val component: WindowLayoutComponent) :
    WindowLayoutAdapter {

    val lock: ReentrantLock = ReentrantLock()
    /**
     * One consumer per context, kept in insertion order.
     */
    val consumers: LinkedHashMap<Context, MulticastConsumer> = LinkedHashMap()
    /**
     * Points each callback back to its context, so removal works without the caller passing the
     * context.
     */
    val callbackContexts: LinkedHashMap<Consumer<WindowLayoutInfo>, Context> = LinkedHashMap()

    override fun addListener(context: Context, executor: Executor, callback: Consumer<WindowLayoutInfo>) {
        lock.withLock {
            val consumer = consumers[context]
            when {
                consumer != null -> {
                    consumer.a(callback)
                    callbackContexts[callback] = context
                }
                else -> {
                    // Both maps are filled and the callback attached before the component sees the
                    // consumer, all while still holding the lock.
                    val newConsumer = MulticastConsumer(context).apply {
                        consumers[context] = this
                        callbackContexts[callback] = context
                        a(callback)
                    }
                    component.addWindowLayoutInfoListener(context, newConsumer)
                }
            }
        }
    }

    override fun removeListener(callback: Consumer<WindowLayoutInfo>) {
        lock.withLock {
            // An unknown or already removed callback returns without any change.
            val context = callbackContexts[callback] ?: return
            val consumer = consumers[context] ?: return
            consumer.c(callback)
            callbackContexts.remove(callback)

            // Only then is the component listener removed, so other callbacks on the same context
            // keep getting updates.
            if (consumer.b()) {
                consumers.remove(context)
                component.removeWindowLayoutInfoListener(consumer)
            }
        }
    }

}

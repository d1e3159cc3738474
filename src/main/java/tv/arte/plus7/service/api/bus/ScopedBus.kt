/*
 * Keeps a set of objects for an Otto and registers them only while active. registerAll and
 * unregisterAll switch the flag and replay the whole set. register and unregister update the set
 * and pass through while active.
 */
package tv.arte.plus7.service.api.bus

import bus.Bus
import java.util.HashSet

class ScopedBus constructor(private val otto: Otto) : Bus {
    private var registered: Boolean = false
    private val pending: HashSet<Any> = HashSet()

    override fun register(o: Any) {
        pending.add(o)
        if (registered) {
            otto.register(o)
        }
    }

    fun unregisterAll() {
        registered = false
        // Objects stay in pending, so a later registerAll registers them again.
        pending.forEach { otto.unregister(it) }
    }

    fun post(event: Any) = otto.post(event)

    fun registerAll() {
        registered = true
        pending.forEach { otto.register(it) }
    }

    fun unregister(o: Any) {
        pending.remove(o)
        if (registered) {
            otto.unregister(o)
        }
    }
}

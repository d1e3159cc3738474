/*
 * Queues items with a sent flag, so a batch can be marked, sent and removed later without losing
 * items added in the meantime.
 */
package io.evrirex.streamanalytics

import java.util.concurrent.CopyOnWriteArrayList

internal class Clearable<T> {
    val items: CopyOnWriteArrayList<Sendable<T>> = CopyOnWriteArrayList<Sendable<T>>()
    fun add(data: T) {
        items.add(Sendable(data))
    }

    fun anyMatch(predicate: (T) -> Boolean): Boolean {
        return items.map { it.data }.any { data -> predicate(data) }
    }

    fun clearSent() {
        items.removeAll { it.sent }
    }

    /**
     * Items added after this snapshot stay unflagged, so clearSent keeps them.
     */
    fun markAllSent(): ArrayList<T> {
        val result = arrayListOf<T>()
        items.forEach {
            it.sent = true
            result.add(it.data)
        }
        return result
    }
}

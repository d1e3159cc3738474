/*
 * Keeps a multimap from keys to scopes in one scatter map. A key holds a single scope directly and
 * switches to a MutableScatterSet once a second distinct scope arrives. add and remove work on one
 * key. removeScope strips one scope from every key by walking the map's metadata groups and
 * deletes entries that end up empty or matched. A scope that is itself a MutableScatterSet cannot
 * be told apart from a set of scopes.
 */
package app.di

import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet

/**
 * Maps each key to a single scope or, once a key holds more than one scope, to a set of scopes.
 */
internal class ScopeMap(
    private val map: MutableScatterMap<Any, Any> = MutableScatterMap(),
) {

    internal fun add(key: Any, value: Any) {
        // findInsertIndex gives the slot of an existing key, or the bitwise inverse of a free
        // slot, so a negative index means the key is new.
        val index = map.findInsertIndex(key)
        val exists = index >= 0
        val current = if (exists) map.values[index] else null

        val finalValue = when {
            current == null -> value
            current is MutableScatterSet<*> -> {
                @Suppress("UNCHECKED_CAST")
                (current as MutableScatterSet<Any>).add(value)
                current
            }
            // A single scope is compared by identity: the same object leaves the entry unchanged,
            // but an equal yet distinct object still creates a two-element set.
            current !== value -> {
                MutableScatterSet<Any>().apply {
                    add(current)
                    add(value)
                }
            }
            else -> current
        }

        if (!exists) {
            // inv() turns the negative result back into the free slot; for example, -6 becomes 5.
            val insertIndex = index.inv()
            map.keys[insertIndex] = key
            map.values[insertIndex] = finalValue
        } else {
            map.values[index] = finalValue
        }
    }

    internal fun remove(key: Any, value: Any): Boolean {
        // A key that is absent returns false without changing the map.
        val current = map[key] ?: return false
        return if (current is MutableScatterSet<*>) {
            @Suppress("UNCHECKED_CAST")
            (current as MutableScatterSet<Any>).run {
                val removed = remove(value)
                // Once a set empties, the key is removed, so the next add for that key stores a
                // single scope again.
                if (removed && isEmpty()) map.remove(key)
                removed
            }
        } else if (current == value) {
            map.remove(key)
            true
        } else {
            false
        }
    }

    internal fun removeScope(scope: Any) {
        val metadata = map.metadata
        // The scan treats size minus 2 as the last group index, so with fewer than two metadata
        // words it returns at once.
        val lastIndex = metadata.size - 2
        if (lastIndex < 0) return
        var groupIndex = 0
        while (true) {
            var group = metadata[groupIndex]
            // Each metadata word holds the control bytes of 8 slots; only scan groups with full slots.
            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                // The shifted term is 1 only when groupIndex equals lastIndex; for example, group
                // 3 of last 3 scans 7 slots, and group 1 of last 3 scans 8.
                val slotCount = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                for (slot in 0 until slotCount) {
                    // A control byte below 128 marks a full slot, and the shift by 8 after each
                    // slot keeps the current slot in the low byte.
                    if ((group and 0xffL) < 128L) {
                        val index = (groupIndex shl 3) + slot
                        val current = map.values[index]
                        val removal = if (current is MutableScatterSet<*>) {
                            @Suppress("UNCHECKED_CAST")
                            (current as MutableScatterSet<Any>).run {
                                remove(scope)
                                isEmpty()
                            }
                        } else current === scope
                        // A set is emptied in place by the removal, so only emptied sets or an
                        // identical single scope remove the entry.
                        if (removal) map.removeValueAt(index)
                    }
                    group = group shr 8
                }
                // Fewer than 8 slots means the last group has just been scanned, so the loop ends.
                if (slotCount != 8) return
            }
            if (groupIndex == lastIndex) return
            groupIndex++
        }
    }
}

package app.store

import java.util.Collections

/**
 * A [KeyedStore] backed by a [Map]; by default one that keeps the order in which
 * [KeyedStore.Key]s were stored.
 */
class LinkedKeyedStore(
    val entries: MutableMap<KeyedStore.Key<*>, Any> = mutableMapOf()
) : KeyedStore() {
    /**
     * A read-only view over entries, not a copy, so later writes to entries show through it.
     */
    override fun snapshot(): Map<KeyedStore.Key<*>, Any> = Collections.unmodifiableMap(entries)

    override fun equals(other: Any?): Boolean =
        (other is LinkedKeyedStore) && (entries == other.entries)

    override fun hashCode(): Int = entries.hashCode()

    override fun toString(): String =
        entries.toString()
}

package app.store

/**
 * A store where values of different types can be stored identified by [Key]s.
 */
abstract class KeyedStore {
    /**
     * Returns the store values by their [Key]s.
     */
    abstract fun snapshot(): Map<Key<*>, Any>

    /**
     * Identifier for store value entries.
     * Equality is based on the [name] property which also defines [hashCode].
     *
     * [Key] is generic in [T] to associate a type with keys for store values.
     */
    class Key<T : Any>(
        val name: String
    ) {
        // Keys with the same name are equal whatever their type argument, so Key<Int>("a") and
        // Key<String>("a") address the same entry.
        override fun equals(other: Any?): Boolean =
            (other is Key<*>) && (name == other.name)

        override fun hashCode(): Int =
            name.hashCode()

        override fun toString(): String = name
    }

    /**
     * A tuple of a [Key] and a corresponding value.
     */
    class Entry<T : Any>(
        val key: Key<T>,
        val value: T
    ) {
        override fun equals(other: Any?): Boolean =
            (other is Entry<*>) && (key == other.key) && (value == other.value)

        /**
         * Consistent with equals: equal entries have equal keys, hence equal names, and equal
         * values.
         */
        override fun hashCode(): Int =
            key.name.hashCode() + value.hashCode()

        override fun toString(): String =
            "(${key.name}, $value)"
    }
}

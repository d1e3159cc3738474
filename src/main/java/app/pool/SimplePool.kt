package app.pool

/**
 * Constructor for a simple pool.
 *
 * @param maxPoolSize The max pool size.
 * @throws IllegalArgumentException If the max pool size is less than or equal to zero.
 */
open class SimplePool<T : Any>(maxPoolSize: Int) : Pool<T> {

    init {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
    }

    /**
     * Slots from 0 up to size hold pooled instances, and all later slots are null.
     */
    private val items: Array<Any?> = arrayOfNulls<Any>(maxPoolSize)
    private var size = 0

    override fun acquire(): T? {
        if (size > 0) {
            size--

            val instance = items.get(size)
            // Cleared so the pool keeps no reference to an instance it has handed out.
            items[size] = null
            return instance as T
        }

        return null
    }

    override fun release(instance: T): Boolean {
        // Identity scan over pooled items: releasing the same instance twice throws instead of
        // storing it twice.
        for (i in 0..size - 1) {
            if (items[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        // The pool is full, so the instance is not kept.
        return false
    }

}

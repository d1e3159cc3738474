package app.pool

/**
 * Constructor for a synchronized pool.
 *
 * @param maxPoolSize The max pool size.
 * @throws IllegalArgumentException If the max pool size is less than or equal to zero.
 */
class SynchronizedPool<T : Any>(maxPoolSize: Int) : SimplePool<T>(maxPoolSize) {

    /**
     * Private lock, so acquire and release never interleave, including the duplicate scan inside
     * release.
     */
    private val lock = Any()

    override fun acquire(): T? {
        return synchronized(lock) {
            super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        return synchronized(lock) {
            super.release(instance)
        }
    }

}

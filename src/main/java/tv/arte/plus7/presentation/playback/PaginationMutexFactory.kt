/*
 * Supplies a fresh kotlinx Mutex each time it is invoked, as a function value.
 */
package tv.arte.plus7.presentation.playback

import kotlinx.coroutines.sync.Mutex

internal object PaginationMutexFactory : () -> Mutex {
    override fun invoke(): Mutex {
        return Mutex()
    }
}

package tv.arte.plus7.service.coroutine

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Hands out the dispatchers the older-generation services run their work on, so tests can swap
 * them.
 */
interface DispatcherProvider {

    fun main(): CoroutineDispatcher

    fun io(): CoroutineDispatcher

    val io: CoroutineDispatcher get() = io()
}

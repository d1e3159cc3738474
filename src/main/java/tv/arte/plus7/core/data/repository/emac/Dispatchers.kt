package tv.arte.plus7.core.data.repository.emac

import kotlinx.coroutines.CoroutineDispatcher
import tv.arte.plus7.core.common.coroutine.DispatcherProvider

/** The dispatchers the content paging runs on, taken from the app's [DispatcherProvider]. */
class Dispatchers(private val dispatcherProvider: DispatcherProvider) {

    /** Where network answers are mapped. */
    fun io(): CoroutineDispatcher = dispatcherProvider.ioDispatcher
}

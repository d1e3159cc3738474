package tv.arte.plus7.core.common.coroutine;

import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Manages dispatchers used by the application.
 */
public interface DispatcherProvider {

    /**
     * A coroutine dispatcher that is confined to the Main thread operating with UI objects. This dispatcher can be used
     * either directly or via [MainScope] factory.
     */
    MainCoroutineDispatcher getMainDispatcher();

    /**
     * The [CoroutineDispatcher] that is designed for offloading blocking IO tasks to a shared pool of threads.
     */
    kotlinx.coroutines.CoroutineDispatcher getIoDispatcher();

    /**
     * The default [CoroutineDispatcher] that is used by all standard builders like `launch`, `async`, etc if no dispatcher or any other ContinuationInterceptor is specified in their context.
     */
    kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher();

    /**
     * The same as {@link #getIoDispatcher()}, under the name the older view models call.
     */
    default kotlinx.coroutines.CoroutineDispatcher io() {
        return getIoDispatcher();
    }

}

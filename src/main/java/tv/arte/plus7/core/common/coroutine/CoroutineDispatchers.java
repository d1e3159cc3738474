package tv.arte.plus7.core.common.coroutine;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * Production implementation of [DispatcherProvider] that maps exactly to the dispatchers supplied by [Dispatchers], the
 * standard coroutine dispatchers.
 */
public final class CoroutineDispatchers implements DispatcherProvider {

    /**
     * A coroutine dispatcher that is confined to the Main thread operating with UI objects. This dispatcher can be used
     * either directly or via [MainScope] factory.
     */
    @Override
    public final MainCoroutineDispatcher getMainDispatcher() {
        // The delegates use this same main dispatcher directly, so a different provider does not
        // change where they launch.
        return Dispatchers.getMain();
    }

    /**
     * The [CoroutineDispatcher] that is designed for offloading blocking IO tasks to a shared pool of threads.
     */
    @Override
    public final kotlinx.coroutines.CoroutineDispatcher getIoDispatcher() {
        // GlobalCoroutineDelegate.createDeferred uses this dispatcher directly rather than asking
        // a provider.
        return Dispatchers.getIO();
    }

    /**
     * The default [CoroutineDispatcher] that is used by all standard builders like `launch`, `async`, etc if no dispatcher or any other ContinuationInterceptor is specified in their context.
     */
    @Override
    public final kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher() {
        return Dispatchers.getDefault();
    }

}

/*
 * Dagger module for background services. It supplies the coroutine DispatcherProvider, which the
 * NetworkWatcher needs along with the application context.
 */
package tv.arte.plus7.injection

import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.service.coroutine.DefaultDispatcherProvider
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.util.connectivity.NetworkWatcher

@Module
class ServiceModule {

    /**
     * With CustomAppScope, one DefaultDispatcherProvider is reused within that scope. The unscoped
     * NetworkWatcher is rebuilt on each request but shares it.
     */
    @CustomAppScope
    @Provides
    internal fun provideDispatcherProvider(): DispatcherProvider =
        DefaultDispatcherProvider()

    @Provides
    internal fun provideNetworkWatcher(
        appContext: Context,
        dispatcherProvider: DispatcherProvider
    ): NetworkWatcher =
        NetworkWatcher(appContext, dispatcherProvider)

}

/*
 * Dagger module for coroutine dispatchers and network watching. provideNetworkWatcher takes its
 * DispatcherProvider from the graph, which this module binds to a new DefaultDispatcherProvider;
 * both providers are unscoped, so each injection builds new instances.
 */
package tv.arte.plus7.injection.modules

import android.content.Context
import dagger.Module
import dagger.Provides
import tv.arte.plus7.service.coroutine.DefaultDispatcherProvider
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.util.connectivity.NetworkWatcher

@Module
class ServiceModule(private val appContext: Context) {

    @Provides
    internal fun provideDispatcherProvider(): DispatcherProvider {
        return DefaultDispatcherProvider()
    }

    @Provides
    internal fun provideNetworkWatcher(dispatcherProvider: DispatcherProvider): NetworkWatcher {
        return NetworkWatcher(appContext, dispatcherProvider)
    }
}

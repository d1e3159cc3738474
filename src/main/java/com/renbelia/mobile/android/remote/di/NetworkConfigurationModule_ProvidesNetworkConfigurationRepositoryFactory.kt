/*
 * Binds the NetworkConfigurationRepository interface to NetworkConfigurationRepositoryImpl. Code
 * that injects the interface receives whatever instance the implementation's provider hands out.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.configuration.data.NetworkConfigurationRepositoryImpl
import netconfig.NetworkConfigurationRepository

class NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory(
    @JvmField val repositoryProvider: Provider<NetworkConfigurationRepositoryImpl>
) : Factory<NetworkConfigurationRepository> {
    override fun get(): NetworkConfigurationRepository =
            providesNetworkConfigurationRepository(repositoryProvider.get())

    companion object {
        @JvmStatic
        fun create(repositoryProvider: Provider<NetworkConfigurationRepositoryImpl>):
                NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory =
            NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory(repositoryProvider)

        // The implementation is returned as is. Any caching or singleton behaviour comes from how
        // the provider was set up, not from this factory, which creates nothing itself.
        @JvmStatic
        fun providesNetworkConfigurationRepository(repository: NetworkConfigurationRepositoryImpl):
                NetworkConfigurationRepository = repository
    }
}

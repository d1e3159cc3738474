package com.renbelia.mobile.android.remote.di

import a8.a_2
import com.renbelia.mobile.android.remote.configuration.data.NetworkConfigurationRepositoryImpl
import netconfig.NetworkConfigurationRepository

class NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory(
    @JvmField val repositoryProvider: a_2<NetworkConfigurationRepositoryImpl>
) : a_2<NetworkConfigurationRepository> {
    override fun get(): NetworkConfigurationRepository =
            providesNetworkConfigurationRepository(repositoryProvider.get())

    companion object {
        @JvmStatic
        fun create(repositoryProvider: a_2<NetworkConfigurationRepositoryImpl>):
                NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory =
            NetworkConfigurationModule_ProvidesNetworkConfigurationRepositoryFactory(repositoryProvider)

        // Hands back the injected implementation as NetworkConfigurationRepository; no wrapper is
        // added, so callers hold the same object the implementation provider returns.
        @JvmStatic
        fun providesNetworkConfigurationRepository(repository: NetworkConfigurationRepositoryImpl):
                NetworkConfigurationRepository = repository
    }
}

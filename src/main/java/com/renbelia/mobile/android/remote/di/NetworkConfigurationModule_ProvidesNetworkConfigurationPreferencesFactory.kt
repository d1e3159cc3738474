/*
 * Gives Dagger the SharedPreferences file that holds network configuration, opened from the
 * Context the provider returns. get() forwards that Context to the static method.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import android.content.Context
import android.content.SharedPreferences

class NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory(
    @JvmField val contextProvider: Provider<Context>
) : Factory<SharedPreferences> {
    override fun get(): SharedPreferences =
            providesNetworkConfigurationPreferences(contextProvider.get())

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider<Context>):
                NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory =
            NetworkConfigurationModule_ProvidesNetworkConfigurationPreferencesFactory(contextProvider)

        @JvmStatic
        fun providesNetworkConfigurationPreferences(applicationContext: Context): SharedPreferences {
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file. Android returns
            // the same cached instance for a given name within a process, so every call shares one
            // set of values.
            val sharedPreferences: SharedPreferences = applicationContext.getSharedPreferences(
                "network_configuration_shared_preferences", 0)
            return sharedPreferences
        }
    }
}

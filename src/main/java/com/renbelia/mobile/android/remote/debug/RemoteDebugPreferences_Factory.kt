/*
 * Builds the DebugPreferences used for remote debugging from the debug-options preferences that
 * DebugPreferencesFactory exposes, and plugs into Dagger as a Factory. Each get() asks the
 * provider for a DebugPreferencesFactory and passes it to newInstance, which calls stringProperty
 * for two keys before returning the object.
 */
package com.renbelia.mobile.android.remote.debug

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.yotidocs.common.debug.DebugPreferencesFactory
import debugprefs.DebugPreferences

class RemoteDebugPreferences_Factory(
    @JvmField val provider: Provider<DebugPreferencesFactory>
) : Factory<DebugPreferences> {
    override fun get(): DebugPreferences = newInstance(provider.get())

    companion object {
        @JvmStatic
        fun create(provider: Provider<DebugPreferencesFactory>): RemoteDebugPreferences_Factory =
            RemoteDebugPreferences_Factory(provider)

        @JvmStatic
        fun newInstance(debugPreferencesFactory: DebugPreferencesFactory): DebugPreferences {
            val debugOptionsPreferences = debugPreferencesFactory.debugOptionsPreferences
            val preferences = DebugPreferences(debugOptionsPreferences)
            // The values returned by both stringProperty calls are not kept; only the preferences
            // object they were called on is returned.
            preferences.stringProperty("remote_debug_network_behaviour", "")
            preferences.stringProperty("remote_debug_override_pre_auth", "")
            return preferences
        }
    }
}

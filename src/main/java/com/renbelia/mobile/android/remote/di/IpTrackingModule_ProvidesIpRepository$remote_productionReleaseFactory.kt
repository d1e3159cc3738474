/*
 * Exposes IpRepositoryImpl under the IpAddressSource type. get() resolves the implementation from
 * its provider and returns it unchanged, so code asking for IpAddressSource gets the very object
 * the provider made, with whatever lifetime that provider gives it.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRepositoryImpl
import com.renbelia.mobile.android.remote.ip_tracking.domain.IpAddressSource

class `IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory`(
    @JvmField val module: RemoteModuleMarker,
    @JvmField val actualProvider: Provider<IpRepositoryImpl>
) : Factory<IpAddressSource> {
    override fun get(): IpAddressSource = `providesIpRepository$remote_productionRelease`(module, actualProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: RemoteModuleMarker,
            actualProvider: Provider<IpRepositoryImpl>
        ): `IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory` =
            `IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory`(module, actualProvider)

        // No wrapping or copying takes place; the return needs no cast because IpRepositoryImpl is
        // assignable to IpAddressSource.
        @JvmStatic
        fun `providesIpRepository$remote_productionRelease`(module: RemoteModuleMarker, actual: IpRepositoryImpl):
                IpAddressSource = actual
    }
}

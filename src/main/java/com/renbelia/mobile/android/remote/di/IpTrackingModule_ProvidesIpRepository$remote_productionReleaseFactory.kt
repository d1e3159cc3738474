package com.renbelia.mobile.android.remote.di

import a8.a_2
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRepositoryImpl
import com.renbelia.mobile.android.remote.ip_tracking.domain.IpAddressSource

class `IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory`(
    @JvmField val module: RemoteModuleMarker,
    @JvmField val actualProvider: a_2<IpRepositoryImpl>
) : a_2<IpAddressSource> {
    override fun get(): IpAddressSource = `providesIpRepository$remote_productionRelease`(module, actualProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: RemoteModuleMarker,
            actualProvider: a_2<IpRepositoryImpl>
        ): `IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory` =
            `IpTrackingModule_ProvidesIpRepository$remote_productionReleaseFactory`(module, actualProvider)

        // Returns the injected IpRepositoryImpl unchanged; callers see it only as IpAddressSource,
        // and its lifetime is set by whatever provides the implementation.
        @JvmStatic
        fun `providesIpRepository$remote_productionRelease`(module: RemoteModuleMarker, actual: IpRepositoryImpl):
                IpAddressSource = actual
    }
}

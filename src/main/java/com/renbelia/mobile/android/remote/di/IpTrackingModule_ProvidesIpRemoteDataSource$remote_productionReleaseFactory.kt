package com.renbelia.mobile.android.remote.di

import a8.a_2
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpRemoteDataSourceWithRetry

/**
 * The injected source and the result share the type IpRemoteDataSource, so the injector must keep
 * them distinct or this provider would need its own output.
 */
class `IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory`(
    @JvmField val module: RemoteModuleMarker,
    @JvmField val ipRemoteDataSourceProvider: a_2<IpRemoteDataSource>
) : a_2<IpRemoteDataSource> {
    override fun get(): IpRemoteDataSource = `providesIpRemoteDataSource$remote_productionRelease`(module,
            ipRemoteDataSourceProvider.get())

    companion object {
        @JvmStatic
        fun create(module: RemoteModuleMarker, ipRemoteDataSourceProvider:
                a_2<IpRemoteDataSource>): `IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory` =
            `IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory`(module, ipRemoteDataSourceProvider)

        @JvmStatic
        fun `providesIpRemoteDataSource$remote_productionRelease`(module: RemoteModuleMarker, ipRemoteDataSource:
                IpRemoteDataSource): IpRemoteDataSource =
            IpRemoteDataSourceWithRetry(ipRemoteDataSource, 1)
    }
}

/*
 * Binds IpRemoteDataSource to a retry wrapper around another IpRemoteDataSource taken from the
 * graph. get() pulls the inner source from its provider and the static method wraps it, so
 * whatever source the graph supplies is reached only through IpRemoteDataSourceWithRetry.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpRemoteDataSourceWithRetry

class `IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory`(
    @JvmField val module: RemoteModuleMarker,
    @JvmField val ipRemoteDataSourceProvider: Provider<IpRemoteDataSource>
) : Factory<IpRemoteDataSource> {
    override fun get(): IpRemoteDataSource = `providesIpRemoteDataSource$remote_productionRelease`(module,
            ipRemoteDataSourceProvider.get())

    companion object {
        @JvmStatic
        fun create(module: RemoteModuleMarker, ipRemoteDataSourceProvider:
                Provider<IpRemoteDataSource>): `IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory` =
            `IpTrackingModule_ProvidesIpRemoteDataSource$remote_productionReleaseFactory`(module, ipRemoteDataSourceProvider)

        // A new wrapper is built on each call from the given source and the constant 1. The module
        // argument is not read.
        @JvmStatic
        fun `providesIpRemoteDataSource$remote_productionRelease`(module: RemoteModuleMarker, ipRemoteDataSource:
                IpRemoteDataSource): IpRemoteDataSource =
            IpRemoteDataSourceWithRetry(ipRemoteDataSource, 1)
    }
}

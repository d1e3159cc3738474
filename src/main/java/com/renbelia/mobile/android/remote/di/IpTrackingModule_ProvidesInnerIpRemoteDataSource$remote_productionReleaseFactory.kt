/*
 * Binds IpRemoteDataSource to a composite that pairs the plain-text source with the Ipify source.
 * get() resolves both providers before the call, so both sources are created every time, whichever
 * one the composite later uses. The static method holds no state and only joins the two sources.
 */
package com.renbelia.mobile.android.remote.di

import dagger.internal.Factory
import dagger.internal.Provider
import com.renbelia.mobile.android.remote.ip_tracking.data.IpRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpRemoteDataSourceWithFallback
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.IpifyIpRemoteDataSource
import com.renbelia.mobile.android.remote.ip_tracking.data.remote.PlainTextIpRemoteDataSource

class `IpTrackingModule_ProvidesInnerIpRemoteDataSource$remote_productionReleaseFactory`(
    @JvmField val module: RemoteModuleMarker,
    @JvmField val primaryProvider: Provider<PlainTextIpRemoteDataSource>,
    @JvmField val fallbackProvider: Provider<IpifyIpRemoteDataSource>
) : Factory<IpRemoteDataSource> {
    override fun get(): IpRemoteDataSource = `providesInnerIpRemoteDataSource$remote_productionRelease`(
            module, primaryProvider.get(), fallbackProvider.get())

    companion object {
        @JvmStatic
        fun create(
            module: RemoteModuleMarker,
            primaryProvider: Provider<PlainTextIpRemoteDataSource>,
            fallbackProvider: Provider<IpifyIpRemoteDataSource>
        ): `IpTrackingModule_ProvidesInnerIpRemoteDataSource$remote_productionReleaseFactory` =
            `IpTrackingModule_ProvidesInnerIpRemoteDataSource$remote_productionReleaseFactory`(module,
                primaryProvider, fallbackProvider)

        // The plain-text source is passed as the first constructor argument and the Ipify source
        // as the second, so swapping them swaps their positions in the composite. The module
        // argument is accepted but not read.
        @JvmStatic
        fun `providesInnerIpRemoteDataSource$remote_productionRelease`(
            module: RemoteModuleMarker,
            primary: PlainTextIpRemoteDataSource,
            fallback: IpifyIpRemoteDataSource
        ): IpRemoteDataSource = IpRemoteDataSourceWithFallback(primary, fallback)
    }
}

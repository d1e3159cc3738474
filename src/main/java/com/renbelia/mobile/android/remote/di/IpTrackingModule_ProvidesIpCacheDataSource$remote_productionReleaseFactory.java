/*
 * Supplies the IpCacheDataSource binding for the production release from an IpTrackingModule.
 * get() delegates to the static provides method, which returns the shared
 * DefaultIpCacheDataSource.INSTANCE object rather than building a new one.
 */
package com.renbelia.mobile.android.remote.di;

import com.renbelia.mobile.android.remote.ip_tracking.data.IpCacheDataSource;

import ipcache.DefaultIpCacheDataSource;

public final class IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory implements dagger.internal.Factory<IpCacheDataSource> {
    public final IpTrackingModule module;

    public IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory(IpTrackingModule module) {
        this.module = module;
    }

    @Override
    public IpCacheDataSource get() {
        return providesIpCacheDataSource$remote_productionRelease(module);
    }

    public static IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory create(
            IpTrackingModule module) {
        return new IpTrackingModule_ProvidesIpCacheDataSource$remote_productionReleaseFactory(module);
    }

    public static IpCacheDataSource providesIpCacheDataSource$remote_productionRelease(
            IpTrackingModule instance) {
        // Every call returns this same INSTANCE, so all consumers of the binding share one cache
        // data source.
        DefaultIpCacheDataSource dataSource = DefaultIpCacheDataSource.INSTANCE;
        // Dagger's provides check throws a NullPointerException if INSTANCE is null, rather than
        // passing a null into the graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(dataSource);
        return dataSource;
    }
}

/*
 * Supplies the IRequirementCacheDataStore binding. It takes a RequirementCacheDataStore from
 * another provider and passes it to ResourceConfigurationModule, which returns the interface
 * value. get fetches the concrete store first, then calls the static method, which rejects a null
 * result.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.data.cache.RequirementCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IRequirementCacheDataStore;

import dagger.internal.Preconditions;

public final class ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory implements Provider<IRequirementCacheDataStore> {
    private final ResourceConfigurationModule module;

    private final Provider<RequirementCacheDataStore> actualProvider;

    public ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory(ResourceConfigurationModule module,
            Provider<RequirementCacheDataStore> actualProvider) {
        this.module = module;
        this.actualProvider = actualProvider;
    }

    public static ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory create(
            ResourceConfigurationModule module, Provider<RequirementCacheDataStore> actualProvider) {
        return new ResourceConfigurationModule_ProvidesRequirementCacheDataStoreFactory(module, actualProvider);
    }

    /**
     * Static, so a caller that already holds the concrete store can skip the Provider. The module
     * alone decides what is returned.
     */
    public static IRequirementCacheDataStore providesRequirementCacheDataStore(ResourceConfigurationModule instance,
            RequirementCacheDataStore actualImplementation) {
        IRequirementCacheDataStore dataStore = instance.providesRequirementCacheDataStore(actualImplementation);
        Preconditions.checkNotNullFromProvides(dataStore);
        return dataStore;
    }

    @Override
    public IRequirementCacheDataStore get() {
        // actualProvider.get() runs again on each call, so returned stores share state only if
        // that provider or the module reuses instances.
        return providesRequirementCacheDataStore(module, actualProvider.get());
    }
}

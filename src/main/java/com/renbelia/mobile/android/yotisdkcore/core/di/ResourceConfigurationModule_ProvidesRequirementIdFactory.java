/*
 * Supplies the requirement id String from ResourceConfigurationModule as a Provider, calling the
 * module again on each get.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class ResourceConfigurationModule_ProvidesRequirementIdFactory implements Provider<String> {
    private final ResourceConfigurationModule module;

    public ResourceConfigurationModule_ProvidesRequirementIdFactory(ResourceConfigurationModule module) {
        this.module = module;
    }

    public static ResourceConfigurationModule_ProvidesRequirementIdFactory create(
            ResourceConfigurationModule module) {
        return new ResourceConfigurationModule_ProvidesRequirementIdFactory(module);
    }

    /**
     * A null id from the module throws in checkNotNullFromProvides instead of reaching callers; no
     * other validation is done on the value.
     */
    public static String providesRequirementId(ResourceConfigurationModule instance) {
        String requirementId = instance.providesRequirementId();
        Preconditions.checkNotNullFromProvides(requirementId);
        return requirementId;
    }

    @Override
    public String get() {
        return providesRequirementId(module);
    }
}

/*
 * Exposes the requirement SharedPreferences from ConfigurationPreferencesModule as an injectable
 * provider. get() delegates to the static method, which calls the module's provider method and
 * rejects a null result before returning it. The module instance is fixed at construction, so
 * every get() asks that same module.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory implements Provider {
    private final ConfigurationPreferencesModule module;

    public ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory(ConfigurationPreferencesModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return providesRequirementPreferences$yoti_sdk_core_productionRelease(module);
    }

    public static ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory create(ConfigurationPreferencesModule module) {
        return new ConfigurationPreferencesModule_ProvidesRequirementPreferences$yoti_sdk_core_productionReleaseFactory(module);
    }

    public static SharedPreferences providesRequirementPreferences$yoti_sdk_core_productionRelease(ConfigurationPreferencesModule module) {
        SharedPreferences preferences = module.providesRequirementPreferences$yoti_sdk_core_productionRelease();
        // Dagger's check throws NullPointerException when the module returns null, so a missing
        // preferences object fails here rather than later in a consumer.
        Preconditions.checkNotNull(preferences);
        return preferences;
    }
}

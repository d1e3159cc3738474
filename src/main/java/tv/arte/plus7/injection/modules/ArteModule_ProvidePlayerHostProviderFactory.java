package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.player.PlayerHostProvider;

import ue.c_2;

/**
 * Supplies the PlayerHostProvider that the PlayerApi factory takes as input. It reads only a
 * PreferenceFactory, fetched on each get().
 */
public final class ArteModule_ProvidePlayerHostProviderFactory implements c_2<PlayerHostProvider> {
    private final ArteModule module;
    private final a_2<PreferenceFactory> preferenceFactoryProvider;

    @Override
    public PlayerHostProvider get() {
        return providePlayerHostProvider(module, preferenceFactoryProvider.get());
    }

    /**
     * Only the provider is stored here, so constructing the factory resolves no preferences.
     */
    public ArteModule_ProvidePlayerHostProviderFactory(ArteModule module,
            a_2<PreferenceFactory> preferenceFactoryProvider) {
        this.module = module;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
    }

    public static ArteModule_ProvidePlayerHostProviderFactory create(ArteModule module,
            a_2<PreferenceFactory> preferenceFactoryProvider) {
        return new ArteModule_ProvidePlayerHostProviderFactory(module, preferenceFactoryProvider);
    }

    public static PlayerHostProvider providePlayerHostProvider(ArteModule module,
            PreferenceFactory preferences) {
        // A null module passes the constructor unchecked and fails here with a
        // NullPointerException.
        PlayerHostProvider provider = module.providePlayerHostProvider(preferences);
        x_2.g(provider);
        return provider;
    }
}

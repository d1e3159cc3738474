/*
 * Maps a PreferenceFactory to a PlayerHostProvider through ArteModule and null-checks the result.
 * The constructor and create() store the provider without calling it.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.player.PlayerHostProvider;


/**
 * Supplies the PlayerHostProvider that the PlayerService factory takes as input. It reads only a
 * PreferenceFactory, fetched on each get().
 */
public final class ArteModule_ProvidePlayerHostProviderFactory implements Provider<PlayerHostProvider> {
    private final ArteModule module;
    private final Provider<PreferenceFactory> preferenceFactoryProvider;

    @Override
    public PlayerHostProvider get() {
        return providePlayerHostProvider(module, preferenceFactoryProvider.get());
    }

    public ArteModule_ProvidePlayerHostProviderFactory(ArteModule module,
            Provider<PreferenceFactory> preferenceFactoryProvider) {
        this.module = module;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
    }

    public static ArteModule_ProvidePlayerHostProviderFactory create(ArteModule module,
            Provider<PreferenceFactory> preferenceFactoryProvider) {
        return new ArteModule_ProvidePlayerHostProviderFactory(module, preferenceFactoryProvider);
    }

    public static PlayerHostProvider providePlayerHostProvider(ArteModule module,
            PreferenceFactory preferences) {
        // The module method alone decides how the preferences are turned into a
        // PlayerHostProvider.
        PlayerHostProvider provider = module.providePlayerHostProvider(preferences);
        // A null result raises a NullPointerException, so this path never passes null on to the
        // PlayerService factory, which takes this type.
        Preconditions.checkNotNullFromProvides(provider);
        return provider;
    }
}

/*
 * Supplies the EmacHostProvider by passing a PreferenceFactory to ArteModule and failing on a null
 * result. The constructor and create store the module and the preference provider. get() resolves
 * the PreferenceFactory and calls the static helper.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacHostProvider;

public final class ArteModule_ProvideEmacHostProviderFactory implements Provider {
    private final ArteModule module;
    /**
     * The PreferenceFactory it yields is the only input the module method receives.
     */
    private final Provider<PreferenceFactory> preferenceFactoryProvider;

    public ArteModule_ProvideEmacHostProviderFactory(ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
        this.module = module;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
    }

    @Override
    public EmacHostProvider get() {
        // The preferences lookup and the module call happen again on every call.
        return provideEmacHostProvider(module, preferenceFactoryProvider.get());
    }

    public static ArteModule_ProvideEmacHostProviderFactory create(ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
        return new ArteModule_ProvideEmacHostProviderFactory(module, preferenceFactoryProvider);
    }

    public static EmacHostProvider provideEmacHostProvider(ArteModule instance, PreferenceFactory preferenceFactory) {
        EmacHostProvider hostProvider = instance.provideEmacHostProvider(preferenceFactory);
        // Throws NullPointerException if the module hands back null.
        Preconditions.checkNotNull(hostProvider);
        return hostProvider;
    }
}

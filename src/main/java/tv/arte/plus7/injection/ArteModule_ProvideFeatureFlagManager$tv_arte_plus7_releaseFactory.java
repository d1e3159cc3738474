/*
 * Supplies a FeatureFlagManager from a PreferenceFactory, a ServerTimeProvider and an application
 * Context. The constructor and create only store the module and the three providers. get()
 * resolves them and passes them to the static provide method, which calls the ArteModule and
 * rejects null. The static method can also be called directly with values already in hand.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.featureflags.FeatureFlagManager;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory implements Provider<FeatureFlagManager> {
  private final ArteModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  private final Provider<Context> appContextProvider;

  // Parameters come as preferences, server time, context; since all three types differ, mixing up
  // their order fails to compile rather than binding the wrong value.
  public ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider, Provider<Context> appContextProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public FeatureFlagManager get() {
    // Arguments are evaluated left to right, so the preference factory is resolved before the
    // server time provider and the context.
    return provideFeatureFlagManager$tv_arte_plus7_release(module, preferenceFactoryProvider.get(), serverTimeProvider.get(), appContextProvider.get());
  }

  public static ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider, Provider<Context> appContextProvider) {
    return new ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider, serverTimeProvider, appContextProvider);
  }

  public static FeatureFlagManager provideFeatureFlagManager$tv_arte_plus7_release(
      ArteModule instance, PreferenceFactory preferenceFactory,
      ServerTimeProvider serverTimeProvider, Context appContext) {
    FeatureFlagManager featureFlagManager = instance.provideFeatureFlagManager$tv_arte_plus7_release(preferenceFactory, serverTimeProvider, appContext);
    // Throws a NullPointerException if the module method returned null.
    Preconditions.checkNotNullFromProvides(featureFlagManager);
    return featureFlagManager;
  }
}

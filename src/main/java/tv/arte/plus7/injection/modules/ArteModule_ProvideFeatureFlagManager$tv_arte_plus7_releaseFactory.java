/*
 * Builds a FeatureFlagManager from a PreferenceFactory, a ServerTimeProvider and an Android
 * Context by delegating to ArteModule. get() resolves the three providers in that order and passes
 * the values to the static helper, which calls the module and rejects null. create() is a static
 * alternative to the constructor and takes the same arguments. No instance is kept, so repeated
 * get() calls each go back to the module.
 */
package tv.arte.plus7.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.featureflags.FeatureFlagManager;
import tv.arte.plus7.service.servertime.ServerTimeProvider;


public final class ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory implements Provider<FeatureFlagManager> {
  private final ArteModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * The Context is resolved on each get(), like the other inputs. Which Context instance arrives
   * is decided by the provider wired in, not here.
   */
  private final Provider<Context> contextProvider;

  public ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagManager get() {
    return provideFeatureFlagManager$tv_arte_plus7_release(module, preferenceFactoryProvider.get(), serverTimeProvider.get(), contextProvider.get());
  }

  public static ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider, Provider<Context> contextProvider) {
    return new ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider, serverTimeProvider, contextProvider);
  }

  public static FeatureFlagManager provideFeatureFlagManager$tv_arte_plus7_release(
      ArteModule module, PreferenceFactory preferenceFactory,
      ServerTimeProvider serverTimeProvider, Context context) {
    FeatureFlagManager manager = module.provideFeatureFlagManager$tv_arte_plus7_release(preferenceFactory, serverTimeProvider, context);
    // Turns a null manager into a NullPointerException at the point of provision.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}

package tv.arte.plus7.injection.modules;

import android.content.Context;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.featureflags.FeatureFlagManager;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

import ue.c_2;

/**
 * Combines preferences, server time and an Android Context into a FeatureFlagManager. Each get()
 * resolves all three again and calls the module again.
 */
public final class ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory implements c_2<FeatureFlagManager> {
  private final ArteModule module;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  private final a_2<ServerTimeProvider> serverTimeProvider;

  private final a_2<Context> contextProvider;

  /**
   * Only the providers are stored here. None of them is asked for a value until get() runs, so
   * construction cannot fail on a dependency.
   */
  public ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<ServerTimeProvider> serverTimeProvider, a_2<Context> contextProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FeatureFlagManager get() {
    // Context is the last argument here and in the module method. The four types differ, so a
    // reordering is caught by the compiler.
    return provideFeatureFlagManager$tv_arte_plus7_release(module, preferenceFactoryProvider.get(), serverTimeProvider.get(), contextProvider.get());
  }

  public static ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<ServerTimeProvider> serverTimeProvider, a_2<Context> contextProvider) {
    return new ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider, serverTimeProvider, contextProvider);
  }

  public static FeatureFlagManager provideFeatureFlagManager$tv_arte_plus7_release(
      ArteModule module, PreferenceFactory preferenceFactory,
      ServerTimeProvider serverTimeProvider, Context context) {
    FeatureFlagManager manager = module.provideFeatureFlagManager$tv_arte_plus7_release(preferenceFactory, serverTimeProvider, context);
    x_2.g(manager);
    return manager;
  }
}

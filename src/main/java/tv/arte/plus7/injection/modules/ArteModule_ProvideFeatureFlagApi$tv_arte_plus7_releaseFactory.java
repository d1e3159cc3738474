/*
 * Wires the feature-flag network client into the dependency graph. create() builds a factory
 * holding the module and two providers, and the static helper turns already-resolved values into a
 * FeatureFlagApi. Callers that hold concrete objects can call the helper directly and skip the
 * providers entirely.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import tv.arte.plus7.service.api.featureflags.FeatureFlagApi;
import tv.arte.plus7.service.api.featureflags.FeatureFlagHostProvider;

import javax.inject.Provider;

/**
 * Pairs a OkHttpClient client with a FeatureFlagHostProvider and lets ArteModule build the FeatureFlagApi.
 * Both are resolved only inside get(), client first.
 */
public final class ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory implements Provider<FeatureFlagApi> {
  private final ArteModule module;

  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  private final javax.inject.Provider<FeatureFlagHostProvider> featureFlagHostProvider;

  public ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory(ArteModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider,
      javax.inject.Provider<FeatureFlagHostProvider> featureFlagHostProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.featureFlagHostProvider = featureFlagHostProvider;
  }

  @Override
  public FeatureFlagApi get() {
    return provideFeatureFlagApi$tv_arte_plus7_release(module, httpClientProvider.get(), featureFlagHostProvider.get());
  }

  public static ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory create(
      ArteModule module, javax.inject.Provider<OkHttpClient> httpClientProvider,
      javax.inject.Provider<FeatureFlagHostProvider> featureFlagHostProvider) {
    return new ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory(module, httpClientProvider, featureFlagHostProvider);
  }

  public static FeatureFlagApi provideFeatureFlagApi$tv_arte_plus7_release(ArteModule module,
      OkHttpClient httpClient, FeatureFlagHostProvider featureFlagHostProvider) {
    // The module method decides how the client and host provider are combined. This class only
    // forwards them unchanged.
    FeatureFlagApi api = module.provideFeatureFlagApi$tv_arte_plus7_release(httpClient, featureFlagHostProvider);
    // A null api from the module raises a NullPointerException here instead of reaching injection
    // sites.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}

/*
 * Supplies a FeatureFlagApi built from an OkHttpClient and a FeatureFlagHostProvider. get()
 * resolves both dependencies, the HTTP client first. It then passes them with the stored
 * ArteModule to the static provide method, which delegates to the module and refuses a null
 * result. Nothing is resolved at construction or in create.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.service.api.featureflags.FeatureFlagApi;
import tv.arte.plus7.service.api.featureflags.FeatureFlagHostProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory implements Provider<FeatureFlagApi> {
  private final ArteModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  // Named without the Provider suffix but still a Provider; its get() is called each time an API
  // is requested.
  private final Provider<FeatureFlagHostProvider> featureFlagHostProvider;

  public ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<OkHttpClient> httpClientProvider,
      Provider<FeatureFlagHostProvider> featureFlagHostProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.featureFlagHostProvider = featureFlagHostProvider;
  }

  @Override
  public FeatureFlagApi get() {
    return provideFeatureFlagApi$tv_arte_plus7_release(module, httpClientProvider.get(), featureFlagHostProvider.get());
  }

  public static ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<FeatureFlagHostProvider> featureFlagHostProvider) {
    return new ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory(module, httpClientProvider, featureFlagHostProvider);
  }

  public static FeatureFlagApi provideFeatureFlagApi$tv_arte_plus7_release(ArteModule instance,
      OkHttpClient httpClient, FeatureFlagHostProvider featureFlagHostProvider) {
    FeatureFlagApi featureFlagApi = instance.provideFeatureFlagApi$tv_arte_plus7_release(httpClient, featureFlagHostProvider);
    // Throws a NullPointerException when the module returns null, so the binding is never
    // satisfied with null.
    Preconditions.checkNotNullFromProvides(featureFlagApi);
    return featureFlagApi;
  }
}

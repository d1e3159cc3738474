/*
 * Supplies a DeepLinkResolver built by UtilsModule from a PagesProvider, resolving that dependency
 * on each get() and rejecting a null module result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.presentation.navigation.DeepLinkResolver;
import tv.arte.plus7.service.PagesProvider;

public final class UtilsModule_ProvideDeepLinkResolverFactory implements Provider<DeepLinkResolver> {
  private final UtilsModule module;

  /**
   * A javax Provider wrapping a PagesProvider; get() unwraps it once per call, so the module
   * receives the PagesProvider itself, not this wrapper.
   */
  private final Provider<PagesProvider> pagesProvider;

  public UtilsModule_ProvideDeepLinkResolverFactory(UtilsModule module,
      Provider<PagesProvider> pagesProvider) {
    this.module = module;
    this.pagesProvider = pagesProvider;
  }

  @Override
  public DeepLinkResolver get() {
    return provideDeepLinkResolver(module, pagesProvider.get());
  }

  public static UtilsModule_ProvideDeepLinkResolverFactory create(UtilsModule module,
      Provider<PagesProvider> pagesProvider) {
    return new UtilsModule_ProvideDeepLinkResolverFactory(module, pagesProvider);
  }

  public static DeepLinkResolver provideDeepLinkResolver(UtilsModule module,
      PagesProvider pagesProvider) {
    DeepLinkResolver resolver = module.provideDeepLinkResolver(pagesProvider);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNull(resolver);
    return resolver;
  }
}

package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.presentation.navigation.DeepLinkResolver;
import tv.arte.plus7.service.PagesProvider;

import ue.c_2;

/**
 * Builds DeepLinkResolver from UtilsModule with a PagesProvider fetched on every get() call. No
 * resolver is kept here.
 */
public final class UtilsModule_ProvideDeepLinkResolverFactory implements c_2<DeepLinkResolver> {
  private final UtilsModule module;

  private final a_2<PagesProvider> pagesProvider;

  public UtilsModule_ProvideDeepLinkResolverFactory(UtilsModule module,
      a_2<PagesProvider> pagesProvider) {
    this.module = module;
    this.pagesProvider = pagesProvider;
  }

  @Override
  public DeepLinkResolver get() {
    return provideDeepLinkResolver(module,pagesProvider.get());
  }

  public static UtilsModule_ProvideDeepLinkResolverFactory create(UtilsModule module,
      a_2<PagesProvider> pagesProvider) {
    return new UtilsModule_ProvideDeepLinkResolverFactory(module, pagesProvider);
  }

  /**
   * Static path for callers already holding a PagesProvider. The result passes through x_2.g
   * first.
   */
  public static DeepLinkResolver provideDeepLinkResolver(UtilsModule instance,
      PagesProvider pagesProvider) {
    DeepLinkResolver resolver = instance.provideDeepLinkResolver(pagesProvider);
    x_2.g(resolver);
    return resolver;
  }
}

/*
 * Supplies a DeepLinkResolver by resolving a PagesProvider and passing it to a UtilsModule
 * provider method. The result is checked for null before it is returned.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.presentation.navigation.DeepLinkResolver;
import tv.arte.plus7.service.PagesProvider;


public final class UtilsModule_ProvideDeepLinkResolverFactory implements Provider<DeepLinkResolver> {
  private final UtilsModule module;

  private final Provider<PagesProvider> pagesProvider;

  public UtilsModule_ProvideDeepLinkResolverFactory(UtilsModule module,
      Provider<PagesProvider> pagesProvider) {
    this.module = module;
    this.pagesProvider = pagesProvider;
  }

  @Override
  public DeepLinkResolver get() {
    // The PagesProvider is fetched from its provider on every get call, immediately before the
    // module builds the resolver.
    return provideDeepLinkResolver(module,pagesProvider.get());
  }

  public static UtilsModule_ProvideDeepLinkResolverFactory create(UtilsModule module,
      Provider<PagesProvider> pagesProvider) {
    return new UtilsModule_ProvideDeepLinkResolverFactory(module, pagesProvider);
  }

  public static DeepLinkResolver provideDeepLinkResolver(UtilsModule instance,
      PagesProvider pagesProvider) {
    DeepLinkResolver resolver = instance.provideDeepLinkResolver(pagesProvider);
    // Throws NullPointerException if the module returned null, so anything injecting a
    // DeepLinkResolver always receives an instance.
    Preconditions.checkNotNullFromProvides(resolver);
    return resolver;
  }
}

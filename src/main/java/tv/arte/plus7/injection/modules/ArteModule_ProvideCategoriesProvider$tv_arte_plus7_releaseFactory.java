/*
 * Supplies a CategoriesProvider by resolving an EmacV3Producer and a Dispatcher from their
 * providers and handing both to ArteModule. A null answer from the module raises a
 * NullPointerException instead of being returned. The two providers are resolved fresh on every
 * get(), and only the module decides whether the result is shared or new.
 */
package tv.arte.plus7.injection.modules;

import categories.CategoriesProvider;

import dispatch.Dispatcher;

import java.util.Objects;

import javax.inject.Provider;

import tv.arte.plus7.service.api.emac.EmacV3Producer;

public final class ArteModule_ProvideCategoriesProvider$tv_arte_plus7_releaseFactory
    implements Provider<CategoriesProvider> {
  private final ArteModule module;

  private final Provider<EmacV3Producer> emacV3ProducerProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  public ArteModule_ProvideCategoriesProvider$tv_arte_plus7_releaseFactory(
      ArteModule module,
      Provider<EmacV3Producer> emacV3ProducerProvider,
      Provider<Dispatcher> dispatcherProvider) {
    this.module = module;
    this.emacV3ProducerProvider = emacV3ProducerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CategoriesProvider get() {
    // Java evaluates arguments left to right, so the producer is resolved before the dispatcher.
    // If resolving the producer throws, the dispatcher provider is never asked.
    return provideCategoriesProvider$tv_arte_plus7_release(
        module, emacV3ProducerProvider.get(), dispatcherProvider.get());
  }

  public static ArteModule_ProvideCategoriesProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module,
      Provider<EmacV3Producer> emacV3ProducerProvider,
      Provider<Dispatcher> dispatcherProvider) {
    return new ArteModule_ProvideCategoriesProvider$tv_arte_plus7_releaseFactory(
        module, emacV3ProducerProvider, dispatcherProvider);
  }

  /**
   * The static form needs ready instances rather than providers, so the caller picks when each
   * dependency is built.
   */
  public static CategoriesProvider provideCategoriesProvider$tv_arte_plus7_release(
      ArteModule instance, EmacV3Producer emacV3Producer, Dispatcher dispatcher) {
    return Objects.requireNonNull(
        instance.provideCategoriesProvider$tv_arte_plus7_release(emacV3Producer, dispatcher),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

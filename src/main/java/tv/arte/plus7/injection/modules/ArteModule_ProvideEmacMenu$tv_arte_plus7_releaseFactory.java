/*
 * Builds a MenuUpdater on demand by pulling an EmacRepository, a PreferenceFactory and a
 * ServerTimeProvider from their providers and passing them to the module's own provideEmacMenu
 * method. The instance get path resolves the three dependencies at each call and then delegates to
 * the static helper, which callers that already hold the dependencies can also use directly.
 */
package tv.arte.plus7.injection.modules;

import androidx.compose.ui.input.pointer.m_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.MenuUpdater;
import tv.arte.plus7.service.api.emac.EmacRepository;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

import vf.a_2;

import ye.c_2;

public final class ArteModule_ProvideEmacMenu$tv_arte_plus7_releaseFactory implements c_2<MenuUpdater> {
  private final ArteModule module;

  private final a_2<EmacRepository> emacRepositoryProvider;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  private final a_2<ServerTimeProvider> serverTimeProvider;

  public ArteModule_ProvideEmacMenu$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<EmacRepository> emacRepositoryProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.emacRepositoryProvider = emacRepositoryProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public MenuUpdater get() {
    // Each call asks every provider for a value before building, so whether the updater is shared
    // or fresh is decided by the providers and the module, not by this class.
    return provideEmacMenu$tv_arte_plus7_release(module, emacRepositoryProvider.get(), preferenceFactoryProvider.get(), serverTimeProvider.get());
  }

  public static ArteModule_ProvideEmacMenu$tv_arte_plus7_releaseFactory create(ArteModule module,
      a_2<EmacRepository> emacRepositoryProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvideEmacMenu$tv_arte_plus7_releaseFactory(module, emacRepositoryProvider, preferenceFactoryProvider, serverTimeProvider);
  }

  public static MenuUpdater provideEmacMenu$tv_arte_plus7_release(ArteModule instance,
      EmacRepository emacRepository, PreferenceFactory preferenceFactory,
      ServerTimeProvider serverTimeProvider) {
    MenuUpdater updater = instance.provideEmacMenu$tv_arte_plus7_release(emacRepository, preferenceFactory, serverTimeProvider);
    // The updater is passed to m_2.m before it is returned, and the result of that call is
    // ignored.
    m_2.m(updater);
    return updater;
  }
}

/*
 * Builds a DataUpdater from a MainThread and a PagesProvider, both pulled from injected providers,
 * by handing them to ArteModule's provideDataUpdater$tv_arte_plus7_release. The result is checked
 * for null before it is returned. Nothing is cached, so each get() resolves both dependencies and
 * calls the module once more.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.MainThread;
import tv.arte.plus7.service.DataUpdater;
import tv.arte.plus7.service.PagesProvider;


public final class ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory implements Provider<DataUpdater> {
  private final ArteModule module;

  private final Provider<MainThread> mainThreadProvider;

  /**
   * The field is named pagesProvider but holds a Provider of PagesProvider; get() unwraps it once
   * per call.
   */
  private final Provider<PagesProvider> pagesProvider;

  public ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<MainThread> mainThreadProvider, Provider<PagesProvider> pagesProvider) {
    this.module = module;
    this.mainThreadProvider = mainThreadProvider;
    this.pagesProvider = pagesProvider;
  }

  @Override
  public DataUpdater get() {
    // Java evaluates arguments left to right, so the MainThread is resolved before the
    // PagesProvider; if the first lookup throws, the second never runs.
    return provideDataUpdater$tv_arte_plus7_release(module, mainThreadProvider.get(), pagesProvider.get());
  }

  public static ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<MainThread> mainThreadProvider, Provider<PagesProvider> pagesProvider) {
    return new ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory(module, mainThreadProvider, pagesProvider);
  }

  public static DataUpdater provideDataUpdater$tv_arte_plus7_release(ArteModule instance,
      MainThread mainThread, PagesProvider pagesProvider) {
    // The argument order must match the module method's signature: mainThread first, pagesProvider
    // second.
    DataUpdater updater = instance.provideDataUpdater$tv_arte_plus7_release(mainThread, pagesProvider);
    // A null DataUpdater from the module is turned into a NullPointerException here.
    Preconditions.checkNotNullFromProvides(updater);
    return updater;
  }
}

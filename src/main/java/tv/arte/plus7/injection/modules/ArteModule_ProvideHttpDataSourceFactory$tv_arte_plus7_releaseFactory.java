/*
 * Supplies the media3 HttpDataSource.Factory, built by ArteModule from a single h_2 input. The
 * constructor and the static create() only store the module and the provider, so the h_2 is first
 * requested when get() runs.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;
import androidx.media3.datasource.HttpDataSource;

import c4.h_2;

import javax.inject.Provider;


/**
 * Produces a HttpDataSource.Factory from the h_2 held in bandwidthMeterProvider. Whether get() calls share one h_2
 * depends on that provider, not on this class.
 */
public final class ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory implements Provider<HttpDataSource.Factory> {
  private final ArteModule module;

  private final Provider<h_2> bandwidthMeterProvider;

  public ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<h_2> bandwidthMeterProvider) {
    this.module = module;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public HttpDataSource.Factory get() {
    return provideHttpDataSourceFactory$tv_arte_plus7_release(module, bandwidthMeterProvider.get());
  }

  public static ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<h_2> bandwidthMeterProvider) {
    return new ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory(module, bandwidthMeterProvider);
  }

  public static HttpDataSource.Factory provideHttpDataSourceFactory$tv_arte_plus7_release(ArteModule module,
      h_2 bandwidthMeter) {
    // The module method alone decides how the h_2 is used in building the factory. This class
    // passes it through unchanged.
    HttpDataSource.Factory dataSourceFactory = module.provideHttpDataSourceFactory$tv_arte_plus7_release(bandwidthMeter);
    // Rejects a null factory with a NullPointerException before it can reach any consumer.
    Preconditions.checkNotNullFromProvides(dataSourceFactory);
    return dataSourceFactory;
  }
}

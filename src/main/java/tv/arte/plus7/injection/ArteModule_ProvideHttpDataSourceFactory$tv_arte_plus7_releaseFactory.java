/*
 * Supplies a media3 DataSource.Factory from an application Context and a BandwidthMeter. get()
 * resolves the context and then the meter, and hands both with the stored ArteModule to the static
 * provide method. That method calls the module and throws if it returned null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.media3.datasource.DataSource;

import p4.BandwidthMeter;

import javax.inject.Provider;

/**
 * The bound type is the nested DataSource.Factory interface, not a DataSource, so callers receive
 * an object that creates data sources.
 */
public final class ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory implements Provider<DataSource.Factory> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<BandwidthMeter> bandwidthMeterProvider;

  public ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider, Provider<BandwidthMeter> bandwidthMeterProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.bandwidthMeterProvider = bandwidthMeterProvider;
  }

  @Override
  public DataSource.Factory get() {
    return provideHttpDataSourceFactory$tv_arte_plus7_release(module, appContextProvider.get(), bandwidthMeterProvider.get());
  }

  public static ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> appContextProvider,
      Provider<BandwidthMeter> bandwidthMeterProvider) {
    return new ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory(module, appContextProvider, bandwidthMeterProvider);
  }

  public static DataSource.Factory provideHttpDataSourceFactory$tv_arte_plus7_release(
      ArteModule instance, Context appContext, BandwidthMeter bandwidthMeter) {
    DataSource.Factory dataSourceFactory = instance.provideHttpDataSourceFactory$tv_arte_plus7_release(appContext, bandwidthMeter);
    // Rejects a null factory with a NullPointerException.
    Preconditions.checkNotNullFromProvides(dataSourceFactory);
    return dataSourceFactory;
  }
}

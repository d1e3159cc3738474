/*
 * Supplies an OkHttpClient by calling ArteModule.buildClient and rejecting null. Nothing is
 * cached, so each get() builds or fetches the client as the module decides.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ArteModule_BuildClientFactory implements Provider<OkHttpClient> {
  private final ArteModule module;

  public ArteModule_BuildClientFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return buildClient(module);
  }

  public static OkHttpClient buildClient(ArteModule instance) {
    OkHttpClient client = instance.buildClient();
    // Throws NullPointerException if buildClient returned null.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  public static ArteModule_BuildClientFactory create(ArteModule module) {
    return new ArteModule_BuildClientFactory(module);
  }
}

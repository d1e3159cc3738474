package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import okhttp3.OkHttpClient;

import ue.c_2;

public final class ArteModule_BuildClientFactory implements c_2<OkHttpClient> {
  private final ArteModule module;

  public ArteModule_BuildClientFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return buildClient(module);
  }

  /**
   * Every call builds through the module again. This class keeps no client of its own to reuse.
   */
  public static OkHttpClient buildClient(ArteModule instance) {
    OkHttpClient client = instance.buildClient();
    x_2.g(client);
    return client;
  }

  public static ArteModule_BuildClientFactory create(ArteModule module) {
    return new ArteModule_BuildClientFactory(module);
  }
}

package tv.arte.plus7.injection;

import ag.b_2;

import android.content.Context;

import rg.a_2;

import tv.arte.plus7.persistence.database.ArteDatabase;

/**
 * Builds the ArteDatabase from the Context resolved at get() time. Only providers are stored here,
 * never the database, so each get() invokes the module method again.
 */
public final class ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory implements a_2<ArteDatabase> {
  private final ArteModule module;

  private final a_2<Context> appContextProvider;

  public ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ArteDatabase get() {
    return provideRoomDb$tv_arte_plus7_release(module, appContextProvider.get());
  }

  public static ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory create(ArteModule module,
      a_2<Context> appContextProvider) {
    return new ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory(module, appContextProvider);
  }

  public static ArteDatabase provideRoomDb$tv_arte_plus7_release(ArteModule instance,
      Context appContext) {
    ArteDatabase database = instance.provideRoomDb$tv_arte_plus7_release(appContext);
    b_2.C(database);
    return database;
  }
}

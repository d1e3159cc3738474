/*
 * Produces the ArteDatabase from the application Context through ArteModule; get() resolves the
 * context, hands it to the static provide method and returns the module's result once it is known
 * to be non-null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;

public final class ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory implements Provider<ArteDatabase> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  public ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ArteDatabase get() {
    // Each call asks the module again; any reuse of one database across calls has to come from the
    // module or the wrapping provider, not from this class.
    return provideRoomDb$tv_arte_plus7_release(module, appContextProvider.get());
  }

  public static ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<Context> appContextProvider) {
    return new ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory(module, appContextProvider);
  }

  public static ArteDatabase provideRoomDb$tv_arte_plus7_release(ArteModule instance,
      Context appContext) {
    ArteDatabase database = instance.provideRoomDb$tv_arte_plus7_release(appContext);
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}

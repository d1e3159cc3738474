/*
 * Supplies an ArteDatabase by calling ArteModule's no-argument provide method each time get()
 * runs. The factory stores only the module and caches nothing, so any reuse of one database
 * instance has to come from the module or from whatever wraps this factory.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.persistence.database.ArteDatabase;

import javax.inject.Provider;

public final class ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory implements Provider<ArteDatabase> {
  private final ArteModule module;

  public ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public ArteDatabase get() {
    return provideRoomDb$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory create(ArteModule module) {
    return new ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory(module);
  }

  public static ArteDatabase provideRoomDb$tv_arte_plus7_release(ArteModule instance) {
    ArteDatabase database = instance.provideRoomDb$tv_arte_plus7_release();
    // A null database fails here, before it can reach the DAO factories in this package that take
    // an ArteDatabase.
    Preconditions.checkNotNullFromProvides(database);
    return database;
  }
}

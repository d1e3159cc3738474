/*
 * Supplies a SubscriptionsDao by fetching an ArteDatabase from its provider and passing it to the
 * module's provideSubscriptionsDap method, through the same get-then-static-helper path.
 */
package tv.arte.plus7.injection.modules;

import androidx.compose.ui.input.pointer.m_2;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.SubscriptionsDao;

import vf.a_2;

import ye.c_2;

public final class ArteModule_ProvideSubscriptionsDap$tv_arte_plus7_releaseFactory implements c_2<SubscriptionsDao> {
  private final ArteModule module;

  private final a_2<ArteDatabase> dbProvider;

  public ArteModule_ProvideSubscriptionsDap$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SubscriptionsDao get() {
    // The database is taken from dbProvider at every get call rather than stored in this factory.
    return provideSubscriptionsDap$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideSubscriptionsDap$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideSubscriptionsDap$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static SubscriptionsDao provideSubscriptionsDap$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    SubscriptionsDao dao = instance.provideSubscriptionsDap$tv_arte_plus7_release(db);
    // The dao goes through m_2.m before it is returned, and that call's result is not used.
    m_2.m(dao);
    return dao;
  }
}

/*
 * Hands out an AccountManager by calling ArteModule's provideAccountManager$tv_arte_plus7_release
 * and rejecting null. The module is the only dependency. The factory caches nothing, so repeated
 * get() calls return whatever the module returns on each call.
 */
package tv.arte.plus7.injection.modules;

import android.accounts.AccountManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory implements Provider<AccountManager> {
  private final ArteModule module;

  public ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory create(
      ArteModule module) {
    return new ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory(module);
  }

  public static AccountManager provideAccountManager$tv_arte_plus7_release(ArteModule instance) {
    AccountManager manager = instance.provideAccountManager$tv_arte_plus7_release();
    // A null AccountManager from the module ends here as a NullPointerException, not as a null
    // passed on to callers.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}

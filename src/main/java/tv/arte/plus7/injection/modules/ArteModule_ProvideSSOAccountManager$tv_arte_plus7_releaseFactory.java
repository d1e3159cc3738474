/*
 * Supplies an SSOAccountManager by delegating to ArteModule's no-argument provide method on every
 * get(). It has no other inputs. The manager it returns is passed into the server-side tracking
 * repository and user status factories in this package.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.service.api.sso.SSOAccountManager;

import javax.inject.Provider;

public final class ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory implements Provider<SSOAccountManager> {
  private final ArteModule module;

  public ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public SSOAccountManager get() {
    return provideSSOAccountManager$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory create(
      ArteModule module) {
    return new ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory(module);
  }

  public static SSOAccountManager provideSSOAccountManager$tv_arte_plus7_release(
      ArteModule instance) {
    SSOAccountManager accountManager = instance.provideSSOAccountManager$tv_arte_plus7_release();
    // Throws when the module returns null, so the manager handed to those factories is never null.
    Preconditions.checkNotNullFromProvides(accountManager);
    return accountManager;
  }
}

/*
 * Hands out ContentRestrictions by calling ArteModule's
 * provideContentRestrictions$tv_arte_plus7_release and rejecting null. The module alone supplies
 * the value, and nothing is kept between calls, so each get() asks the module again.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import restrictions.ContentRestrictions;

import javax.inject.Provider;

public final class ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory implements Provider<ContentRestrictions> {
  private final ArteModule module;

  public ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public ContentRestrictions get() {
    return provideContentRestrictions$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory create(
      ArteModule module) {
    return new ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory(module);
  }

  public static ContentRestrictions provideContentRestrictions$tv_arte_plus7_release(
      ArteModule instance) {
    ContentRestrictions restrictions = instance.provideContentRestrictions$tv_arte_plus7_release();
    // Throws NullPointerException on a null result, so dependents are never built with null
    // restrictions.
    Preconditions.checkNotNullFromProvides(restrictions);
    return restrictions;
  }
}

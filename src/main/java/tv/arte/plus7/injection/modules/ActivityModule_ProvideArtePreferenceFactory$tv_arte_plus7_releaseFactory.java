/*
 * Hands out a PreferenceFactory by calling ActivityModule's
 * provideArtePreferenceFactory$tv_arte_plus7_release and refusing a null result. The instance
 * keeps only the module and caches nothing, so every get() asks the module again. create() and the
 * static method let callers build the provider or skip the instance.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;

import javax.inject.Provider;

public final class ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory implements Provider<PreferenceFactory> {
  /**
   * Set once in the constructor and passed unchanged to the static provider method on every get().
   */
  private final ActivityModule module;

  public ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory(
      ActivityModule module) {
    this.module = module;
  }

  @Override
  public PreferenceFactory get() {
    return provideArtePreferenceFactory$tv_arte_plus7_release(module);
  }

  public static ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory(module);
  }

  public static PreferenceFactory provideArtePreferenceFactory$tv_arte_plus7_release(
      ActivityModule instance) {
    PreferenceFactory factory = instance.provideArtePreferenceFactory$tv_arte_plus7_release();
    // Throws NullPointerException if the module returned null, so callers of get() never see a
    // null PreferenceFactory.
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}

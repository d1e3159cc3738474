/*
 * Hands out a Context by calling ActivityModule's provideContext$tv_arte_plus7_release and
 * rejecting null. The instance stores the module only and caches nothing, so each get() asks the
 * module again, and whatever Context comes back is passed through unchanged.
 */
package tv.arte.plus7.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityModule_ProvideContext$tv_arte_plus7_releaseFactory implements Provider<Context> {
  private final ActivityModule module;

  public ActivityModule_ProvideContext$tv_arte_plus7_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext$tv_arte_plus7_release(module);
  }

  public static ActivityModule_ProvideContext$tv_arte_plus7_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvideContext$tv_arte_plus7_releaseFactory(module);
  }

  public static Context provideContext$tv_arte_plus7_release(ActivityModule instance) {
    Context context = instance.provideContext$tv_arte_plus7_release();
    // Fails with NullPointerException on a null Context instead of passing it on to dependents.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}

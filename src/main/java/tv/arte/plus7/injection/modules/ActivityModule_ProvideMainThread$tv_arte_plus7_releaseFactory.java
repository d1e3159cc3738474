/*
 * Hands out a MainThread by calling ActivityModule's provideMainThread$tv_arte_plus7_release and
 * checking that the result is not null. Nothing is cached here, so each get() runs the module
 * method again. The static method lets callers obtain the value with only a module instance.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.MainThread;

import javax.inject.Provider;

public final class ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory implements Provider<MainThread> {
  private final ActivityModule module;

  public ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public MainThread get() {
    return provideMainThread$tv_arte_plus7_release(module);
  }

  public static ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory(module);
  }

  public static MainThread provideMainThread$tv_arte_plus7_release(ActivityModule instance) {
    MainThread thread = instance.provideMainThread$tv_arte_plus7_release();
    // A null return from the module ends in NullPointerException at this point, not later in a
    // dependent object.
    Preconditions.checkNotNullFromProvides(thread);
    return thread;
  }
}

/*
 * Hands out the Otto bus by asking ActivityModule for it on every get() call. A null result from
 * the module ends the call with a NullPointerException that carries the given message. The static
 * create and provide methods let wiring code build this provider, or reach the module method,
 * without holding an instance.
 */
package tv.arte.plus7.injection.modules;

import java.util.Objects;

import javax.inject.Provider;

import tv.arte.plus7.service.api.bus.Otto;

public final class ActivityModule_ProvideArteBus$tv_arte_plus7_releaseFactory
    implements Provider<Otto> {
  private final ActivityModule module;

  public ActivityModule_ProvideArteBus$tv_arte_plus7_releaseFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Otto get() {
    return provideArteBus$tv_arte_plus7_release(module);
  }

  public static ActivityModule_ProvideArteBus$tv_arte_plus7_releaseFactory create(
      ActivityModule module) {
    return new ActivityModule_ProvideArteBus$tv_arte_plus7_releaseFactory(module);
  }

  /**
   * A null from the module throws here instead of being passed on to whatever needs the bus.
   */
  public static Otto provideArteBus$tv_arte_plus7_release(ActivityModule instance) {
    return Objects.requireNonNull(
        instance.provideArteBus$tv_arte_plus7_release(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

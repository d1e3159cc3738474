/*
 * Builds a ScopedBus on each get() call by first taking an Otto from the injected provider and
 * then passing it to ActivityModule. The module's result must not be null. The bus is wrapped
 * here, not made here.
 */
package tv.arte.plus7.injection.modules;

import java.util.Objects;

import javax.inject.Provider;

import tv.arte.plus7.service.api.bus.Otto;
import tv.arte.plus7.service.api.bus.ScopedBus;

public final class ActivityModule_ProvideScopedBus$tv_arte_plus7_releaseFactory
    implements Provider<ScopedBus> {
  private final ActivityModule module;
  private final Provider<Otto> ottoProvider;

  public ActivityModule_ProvideScopedBus$tv_arte_plus7_releaseFactory(ActivityModule module, 
      Provider<Otto> ottoProvider) {
    this.module = module;
    this.ottoProvider = ottoProvider;
  }

  @Override
  public ScopedBus get() {
    // Each call asks ottoProvider again, so whether all scoped buses share one Otto depends on how
    // that provider was bound.
    return provideScopedBus$tv_arte_plus7_release(module, ottoProvider.get());
  }

  public static ActivityModule_ProvideScopedBus$tv_arte_plus7_releaseFactory create(
      ActivityModule module, Provider<Otto> ottoProvider) {
    return new ActivityModule_ProvideScopedBus$tv_arte_plus7_releaseFactory(module, ottoProvider);
  }

  /**
   * The module is given the Otto directly, so code that already holds a bus can call this static
   * method without any provider.
   */
  public static ScopedBus provideScopedBus$tv_arte_plus7_release(ActivityModule instance, 
      Otto source) {
    return Objects.requireNonNull(
        instance.provideScopedBus$tv_arte_plus7_release(source), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

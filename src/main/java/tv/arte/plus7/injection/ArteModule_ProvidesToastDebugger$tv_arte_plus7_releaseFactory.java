/*
 * Supplies a ToastDebugger by resolving the application Context and a DispatcherProvider on each
 * get() and passing both to the ArteModule method that builds it. The static provide method can
 * also be called directly with resolved values, and it rejects a null result from the module.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.service.coroutine.DispatcherProvider;

import debug.ToastDebugger;

public final class ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory implements Provider<ToastDebugger> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  public ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider, Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ToastDebugger get() {
    // Context is resolved before the dispatcher, matching the module method's parameter order.
    return providesToastDebugger$tv_arte_plus7_release(module, appContextProvider.get(), dispatcherProvider.get());
  }

  public static ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<Context> appContextProvider, Provider<DispatcherProvider> dispatcherProvider) {
    return new ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory(module, appContextProvider, dispatcherProvider);
  }

  public static ToastDebugger providesToastDebugger$tv_arte_plus7_release(ArteModule module,
      Context appContext, DispatcherProvider dispatcher) {
    ToastDebugger debugger = module.providesToastDebugger$tv_arte_plus7_release(appContext, dispatcher);
    // Throws a NullPointerException if the module returned null, so get() never yields a null
    // debugger.
    Preconditions.checkNotNull(debugger);
    return debugger;
  }
}

/*
 * Supplies a ToastDebugger by resolving an application Context and a DispatcherProvider from their
 * providers. It then passes them to an ArteModule provider method, and a null result from that
 * method becomes an immediate error.
 */
package tv.arte.plus7.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import debug.ToastDebugger;

import javax.inject.Provider;

import tv.arte.plus7.service.coroutine.DispatcherProvider;


public final class ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory implements Provider<ToastDebugger> {
  private final ArteModule module;

  /**
   * Only the Context is injected here; which Context the graph binds to it is decided outside this
   * class.
   */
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
    // Both dependencies are resolved freshly on each get call, the Context first and then the
    // dispatcher, before the module is invoked.
    return providesToastDebugger$tv_arte_plus7_release(module,appContextProvider.get(),dispatcherProvider.get());
  }

  public static ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> appContextProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory(module, appContextProvider, dispatcherProvider);
  }

  public static ToastDebugger providesToastDebugger$tv_arte_plus7_release(ArteModule instance,
      Context appContext, DispatcherProvider dispatcherProvider) {
    ToastDebugger debugger = instance.providesToastDebugger$tv_arte_plus7_release(appContext,dispatcherProvider);
    // Throws NullPointerException if the module returned null, so a missing debugger is reported
    // at creation rather than at first use.
    Preconditions.checkNotNullFromProvides(debugger);
    return debugger;
  }
}

/*
 * Builds a ClipsPlayerController by asking an injected Context provider for a Context and passing
 * it to ArteModule's provideClipsPlayerController$tv_arte_plus7_release. The result is checked for
 * null before it is returned. The Context is looked up anew on each get(), so a provider that
 * returns different contexts gives each controller the context current at that call.
 */
package tv.arte.plus7.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.presentation.playback.ClipsPlayerController;


public final class ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory implements Provider<ClipsPlayerController> {
  private final ArteModule module;

  /**
   * The Context is not resolved at construction; it is resolved only when get() runs.
   */
  private final Provider<Context> contextProvider;

  public ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClipsPlayerController get() {
    // contextProvider.get() runs before the module method, so a failure in the Context provider
    // stops the call before any controller is made.
    return provideClipsPlayerController$tv_arte_plus7_release(module, contextProvider.get());
  }

  public static ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> contextProvider) {
    return new ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory(module, contextProvider);
  }

  public static ClipsPlayerController provideClipsPlayerController$tv_arte_plus7_release(
      ArteModule instance, Context context) {
    ClipsPlayerController controller = instance.provideClipsPlayerController$tv_arte_plus7_release(context);
    // A null controller from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(controller);
    return controller;
  }
}

package tv.arte.plus7.injection.modules;

import android.content.Context;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.presentation.playback.ClipsPlayerController;

import ue.c_2;

public final class ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory implements c_2<ClipsPlayerController> {
  private final ArteModule module;

  private final a_2<Context> contextProvider;

  public ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * The context provider is asked on every get(), before the module runs. Each controller is
   * therefore built with whatever context that provider returns at that moment.
   */
  @Override
  public ClipsPlayerController get() {
    return provideClipsPlayerController$tv_arte_plus7_release(module, contextProvider.get());
  }

  public static ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<Context> contextProvider) {
    return new ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory(module, contextProvider);
  }

  public static ClipsPlayerController provideClipsPlayerController$tv_arte_plus7_release(
      ArteModule instance, Context context) {
    ClipsPlayerController controller = instance.provideClipsPlayerController$tv_arte_plus7_release(context);
    x_2.g(controller);
    return controller;
  }
}

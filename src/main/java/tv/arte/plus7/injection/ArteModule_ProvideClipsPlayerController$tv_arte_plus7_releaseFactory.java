/*
 * Supplies the ClipsPlayerController by passing the application Context to ArteModule and refusing
 * a null result. The constructor and create just keep the module and the Context provider. get()
 * resolves the Context and calls the static helper, which holds the module call and the null
 * check.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.presentation.playback.ClipsPlayerController;

public final class ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<Context> appContextProvider;

    public ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory(ArteModule module, Provider<Context> appContextProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public ClipsPlayerController get() {
        // No controller is cached here; each call repeats the Context lookup and the module call.
        return provideClipsPlayerController$tv_arte_plus7_release(module, appContextProvider.get());
    }

    public static ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<Context> appContextProvider) {
        return new ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory(module, appContextProvider);
    }

    public static ClipsPlayerController provideClipsPlayerController$tv_arte_plus7_release(ArteModule instance, Context appContext) {
        ClipsPlayerController controller = instance.provideClipsPlayerController$tv_arte_plus7_release(appContext);
        // A module that returns null causes a NullPointerException here rather than a null
        // controller downstream.
        Preconditions.checkNotNull(controller);
        return controller;
    }
}

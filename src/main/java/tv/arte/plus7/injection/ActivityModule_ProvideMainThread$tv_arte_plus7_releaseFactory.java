/*
 * Supplies the MainThread object by asking the ActivityModule for it, with no other inputs, and
 * fails if the module returns null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.MainThread;

public final class ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory implements Provider {
    private final ActivityModule module;

    public ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public MainThread get() {
        // Nothing is cached, so every call runs the module method again.
        return provideMainThread$tv_arte_plus7_release(module);
    }

    public static ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory create(ActivityModule module) {
        return new ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory(module);
    }

    public static MainThread provideMainThread$tv_arte_plus7_release(ActivityModule instance) {
        MainThread mainThread = instance.provideMainThread$tv_arte_plus7_release();
        // A null result becomes a NullPointerException at this point.
        Preconditions.checkNotNull(mainThread);
        return mainThread;
    }
}

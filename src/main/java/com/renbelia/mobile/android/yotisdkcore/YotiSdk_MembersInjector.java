/*
 * Fills the two dependency fields of a YotiSdk object that already exists, which is how Dagger
 * injects objects it did not construct itself. injectMembers() asks each provider for a value and
 * writes it through the static inject methods, setting the session status provider first and the
 * step tracker launcher factory second.
 */
package com.renbelia.mobile.android.yotisdkcore;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.SessionStatusProvider;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.StepTrackerLauncher;

public final class YotiSdk_MembersInjector implements MembersInjector<YotiSdk> {
    /**
     * Both providers are fixed at construction, and each is queried once for every injectMembers()
     * call.
     */
    private final Provider<SessionStatusProvider> sessionStatusProvider;
    private final Provider<StepTrackerLauncher.Factory> stepTrackerLauncherFactoryProvider;

    public YotiSdk_MembersInjector(Provider<SessionStatusProvider> sessionStatusProvider, Provider<StepTrackerLauncher.Factory> stepTrackerLauncherFactoryProvider) {
        this.sessionStatusProvider = sessionStatusProvider;
        this.stepTrackerLauncherFactoryProvider = stepTrackerLauncherFactoryProvider;
    }

    public static MembersInjector<YotiSdk> create(Provider<SessionStatusProvider> sessionStatusProvider, Provider<StepTrackerLauncher.Factory> stepTrackerLauncherFactoryProvider) {
        return new YotiSdk_MembersInjector(sessionStatusProvider, stepTrackerLauncherFactoryProvider);
    }

    /**
     * Assigns the field directly, so the field on YotiSdk must be visible from this package.
     * Callers can also use this on its own to set or replace this one dependency.
     */
    public static void injectSessionStatusProvider(YotiSdk yotiSdk, SessionStatusProvider sessionStatusProvider) {
        yotiSdk.sessionStatusProvider = sessionStatusProvider;
    }

    public static void injectStepTrackerLauncherFactory(YotiSdk yotiSdk, StepTrackerLauncher.Factory factory) {
        yotiSdk.stepTrackerLauncherFactory = factory;
    }

    /**
     * If the first provider throws, stepTrackerLauncherFactory is left unassigned because its line
     * never runs. Injecting the same object twice overwrites both fields with new provider
     * results.
     */
    public void injectMembers(YotiSdk yotiSdk) {
        injectSessionStatusProvider(yotiSdk, this.sessionStatusProvider.get());
        injectStepTrackerLauncherFactory(yotiSdk, this.stepTrackerLauncherFactoryProvider.get());
    }
}

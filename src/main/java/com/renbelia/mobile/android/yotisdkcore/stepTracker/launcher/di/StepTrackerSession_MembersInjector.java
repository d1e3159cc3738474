/*
 * Fills the stepTrackerCoreSession field of an existing StepTrackerSession, taking the value from
 * a stored provider when injection runs. The static inject method assigns the field directly, so
 * the field must be reachable from this package. That method can also be used with a value already
 * in hand.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.launcher.di;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.StepTrackerCoreSession;

public final class StepTrackerSession_MembersInjector implements MembersInjector<StepTrackerSession> {
    private final Provider<StepTrackerCoreSession> stepTrackerCoreSessionProvider;

    public StepTrackerSession_MembersInjector(Provider<StepTrackerCoreSession> stepTrackerCoreSessionProvider) {
        this.stepTrackerCoreSessionProvider = stepTrackerCoreSessionProvider;
    }

    public static MembersInjector<StepTrackerSession> create(Provider<StepTrackerCoreSession> stepTrackerCoreSessionProvider) {
        return new StepTrackerSession_MembersInjector(stepTrackerCoreSessionProvider);
    }

    public static void injectStepTrackerCoreSession(StepTrackerSession stepTrackerSession, StepTrackerCoreSession stepTrackerCoreSession) {
        stepTrackerSession.stepTrackerCoreSession = stepTrackerCoreSession;
    }

    @Override
    public void injectMembers(StepTrackerSession stepTrackerSession) {
        // Each injectMembers call asks the provider again and overwrites whatever the field held
        // before.
        injectStepTrackerCoreSession(stepTrackerSession, this.stepTrackerCoreSessionProvider.get());
    }
}

/*
 * Builds SessionStatusProvider objects for injection, wrapping a SessionStatus fetched from the
 * wrapped provider on each get(). Nothing is cached, so every request gets its own
 * SessionStatusProvider.
 */
package com.renbelia.mobile.android.yotisdkcore.core;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus;

public final class SessionStatusProvider_Factory implements Provider {
    /**
     * Queried once per get(); whether separate SessionStatusProvider objects share one
     * SessionStatus depends only on this provider.
     */
    private final Provider<SessionStatus> sessionStatusProvider;

    public SessionStatusProvider_Factory(Provider<SessionStatus> sessionStatusProvider) {
        this.sessionStatusProvider = sessionStatusProvider;
    }

    public static SessionStatusProvider_Factory create(Provider<SessionStatus> sessionStatusProvider) {
        return new SessionStatusProvider_Factory(sessionStatusProvider);
    }

    public static SessionStatusProvider newInstance(SessionStatus sessionStatus) {
        return new SessionStatusProvider(sessionStatus);
    }

    @Override // javax.inject.Provider
    public SessionStatusProvider get() {
        return newInstance(this.sessionStatusProvider.get());
    }
}

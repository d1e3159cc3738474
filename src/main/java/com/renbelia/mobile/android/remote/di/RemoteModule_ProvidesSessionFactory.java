/*
 * Supplies the Session binding to Dagger, taken straight from the SessionHolder module's session
 * field.
 */
package com.renbelia.mobile.android.remote.di;

import com.renbelia.mobile.android.remote.model.Session;

public final class RemoteModule_ProvidesSessionFactory implements dagger.internal.Factory<Session> {
    public final SessionHolder module;

    public RemoteModule_ProvidesSessionFactory(SessionHolder module) {
        this.module = module;
    }

    @Override
    public Session get() {
        return providesSession(module);
    }

    public static RemoteModule_ProvidesSessionFactory create(SessionHolder module) {
        return new RemoteModule_ProvidesSessionFactory(module);
    }

    public static Session providesSession(SessionHolder instance) {
        // Read on each call, so callers see whichever session the holder has at that moment.
        Session session = instance.session;
        // A null session throws a NullPointerException here rather than being passed into the
        // graph.
        dagger.internal.Preconditions.checkNotNullFromProvides(session);
        return session;
    }
}

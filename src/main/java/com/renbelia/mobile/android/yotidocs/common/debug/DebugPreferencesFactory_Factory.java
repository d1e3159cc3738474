/*
 * Hands out DebugPreferencesFactory objects, which need no dependencies. create() returns one
 * shared factory, while get() builds a new DebugPreferencesFactory on every call.
 */
package com.renbelia.mobile.android.yotidocs.common.debug;

public final class DebugPreferencesFactory_Factory implements javax.inject.Provider {

    /**
     * The holder defers building the shared factory until create() first reads INSTANCE, and JVM
     * class initialization runs that step only once.
     */
    public static abstract class SingletonHolder {
        public static final DebugPreferencesFactory_Factory INSTANCE = new DebugPreferencesFactory_Factory();
    }

    public static DebugPreferencesFactory_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static DebugPreferencesFactory newInstance() {
        return new DebugPreferencesFactory();
    }

    @Override // javax.inject.Provider
    public DebugPreferencesFactory get() {
        return newInstance();
    }
}

/*
 * Supplies FeatureLauncherFactory objects to dependency injection: create returns one shared
 * factory kept in a nested holder, and each get call builds a fresh instance through newInstance,
 * so nothing is cached.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view;

import dagger.internal.Factory;

public final class FeatureLauncherFactory_Factory implements Factory<FeatureLauncherFactory> {

    @Override
    public FeatureLauncherFactory get() {
        return newInstance();
    }

    public static FeatureLauncherFactory_Factory create() {
        return FeatureLauncherInstanceHolder.instance;
    }

    public static FeatureLauncherFactory newInstance() {
        return new FeatureLauncherFactory();
    }

    public static final class FeatureLauncherInstanceHolder {

        public static final FeatureLauncherFactory_Factory instance = new FeatureLauncherFactory_Factory();
    }
}

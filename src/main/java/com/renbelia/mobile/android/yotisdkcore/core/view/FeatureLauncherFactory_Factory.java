package com.renbelia.mobile.android.yotisdkcore.core.view;

import a8.a_2;

public final class FeatureLauncherFactory_Factory implements a_2<FeatureLauncherFactory> {

    @Override
    public FeatureLauncherFactory get() {
        return newInstance();
    }

    /**
     * create returns one shared factory object, while get and newInstance build a fresh
     * FeatureLauncherFactory on every call.
     */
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

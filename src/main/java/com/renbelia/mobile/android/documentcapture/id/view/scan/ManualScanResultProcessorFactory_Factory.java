/*
 * Supplies NullScanConfigurationNavigator instances, built with no arguments, through one shared
 * stateless factory; each get() returns a new navigator.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import com.renbelia.mobile.android.documentcapture.id.scan.NullScanConfigurationNavigator;

public final class ManualScanResultProcessorFactory_Factory implements Factory {
    @Override
    public NullScanConfigurationNavigator get() {
        return newInstance();
    }

    public static ManualScanResultProcessorFactory_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static NullScanConfigurationNavigator newInstance() {
        return new NullScanConfigurationNavigator();
    }

    /**
     * INSTANCE is built once, lazily, when create() first loads this holder class, and JVM class
     * initialization keeps that thread safe.
     */
    public static final class SingletonHolder {
        public static final ManualScanResultProcessorFactory_Factory INSTANCE = new ManualScanResultProcessorFactory_Factory();
    }
}

/*
 * Supplies AutomationScanFactory objects for Dagger: create() hands out one shared factory, and
 * each get() on it builds a new AutomationScanFactory with no dependencies.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan.automation;

import dagger.internal.Factory;

public final class AutomationScanFragmentFactoryWrapper_Factory implements Factory<AutomationScanFactory> {

    public static final class InstanceHolder {
        /**
         * Kept in a nested class so the JVM builds it lazily, once, on the first create() call.
         */
        public static final AutomationScanFragmentFactoryWrapper_Factory INSTANCE = new AutomationScanFragmentFactoryWrapper_Factory();
    }

    @Override
    public AutomationScanFactory get() {
        return newInstance();
    }

    public static AutomationScanFragmentFactoryWrapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static AutomationScanFactory newInstance() {
        return new AutomationScanFactory();
    }

}

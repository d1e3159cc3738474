/*
 * Supplies YotiSdkContract objects with no dependencies. create() returns one shared factory, and
 * get() builds a new contract on each call.
 */
package com.renbelia.mobile.android.yotisdkcore;

public final class YotiSdkContract_Factory implements javax.inject.Provider {

    /**
     * JVM class initialization builds INSTANCE once, on the first create() call.
     */
    public static final class SingletonHolder {
        public static final YotiSdkContract_Factory INSTANCE = new YotiSdkContract_Factory();
    }

    public static YotiSdkContract_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static YotiSdkContract newInstance() {
        return new YotiSdkContract();
    }

    @Override // javax.inject.Provider
    public YotiSdkContract get() {
        return newInstance();
    }
}

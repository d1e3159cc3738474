/*
 * Supplies DiacriticalMarksSanitizer objects, which need no dependencies. create() reuses one
 * shared factory, but get() constructs a new sanitizer each time.
 */
package com.renbelia.mobile.android.yotidocs.common.text;

public final class DiacriticalMarksSanitizer_Factory implements javax.inject.Provider {

    /**
     * The holder creates the shared factory on first access through create().
     */
    public static abstract class SingletonHolder {
        public static final DiacriticalMarksSanitizer_Factory INSTANCE = new DiacriticalMarksSanitizer_Factory();
    }

    public static DiacriticalMarksSanitizer_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static DiacriticalMarksSanitizer newInstance() {
        return new DiacriticalMarksSanitizer();
    }

    @Override // javax.inject.Provider
    public DiacriticalMarksSanitizer get() {
        return newInstance();
    }
}

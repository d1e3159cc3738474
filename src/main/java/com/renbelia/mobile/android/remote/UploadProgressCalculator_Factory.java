/*
 * Supplies UploadProgressCalculator objects to Dagger with no dependencies; create() returns one
 * shared factory, while get() builds a new calculator each time.
 */
package com.renbelia.mobile.android.remote;

public final class UploadProgressCalculator_Factory implements dagger.internal.Factory<UploadProgressCalculator> {
    @Override
    public UploadProgressCalculator get() {
        return newInstance();
    }

    public static UploadProgressCalculator_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Java initializes this holder only when INSTANCE is first read, which happens in create().
     */
    public abstract static class InstanceHolder {
        public static final UploadProgressCalculator_Factory INSTANCE = new UploadProgressCalculator_Factory();
    }

    public static UploadProgressCalculator newInstance() {
        return new UploadProgressCalculator();
    }
}

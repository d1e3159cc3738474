/*
 * Builds ErrorToSessionStatusTypeMapper for Dagger: the mapper takes no dependencies, so every
 * create call returns the one shared factory, while each get returns a new mapper.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain;

public final class ErrorToSessionStatusTypeMapper_Factory implements dagger.internal.Factory<ErrorToSessionStatusTypeMapper> {
    @Override
    public ErrorToSessionStatusTypeMapper get() {
        return newInstance();
    }

    public static ErrorToSessionStatusTypeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ErrorToSessionStatusTypeMapper newInstance() {
        return new ErrorToSessionStatusTypeMapper();
    }

    /**
     * The holder is loaded on first access, so INSTANCE is created lazily and only once.
     */
    private static final class InstanceHolder {
        private static final ErrorToSessionStatusTypeMapper_Factory INSTANCE = new ErrorToSessionStatusTypeMapper_Factory();
    }
}

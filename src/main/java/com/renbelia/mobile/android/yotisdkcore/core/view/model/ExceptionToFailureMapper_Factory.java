/*
 * Supplies ExceptionToFailureMapper objects for dependency injection: the factory itself is one
 * shared instance from the nested holder, and every get delegates to newInstance for a new mapper.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view.model;

import dagger.internal.Factory;

public final class ExceptionToFailureMapper_Factory implements Factory<ExceptionToFailureMapper> {
    @Override
    public ExceptionToFailureMapper get() {
        return newInstance();
    }

    public static ExceptionToFailureMapper_Factory create() {
        return ExceptionToFailureInstanceHolder.instance;
    }

    public static ExceptionToFailureMapper newInstance() {
        return new ExceptionToFailureMapper();
    }

    public static final class ExceptionToFailureInstanceHolder {

        public static final ExceptionToFailureMapper_Factory instance = new ExceptionToFailureMapper_Factory();
    }
}

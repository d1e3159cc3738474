/*
 * Supplies YdsFailureToFailureViewDataMapper objects for dependency injection: a single stateless
 * factory is shared through the nested holder, and get or newInstance returns a newly built mapper
 * each time.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view;

import dagger.internal.Factory;

public final class YdsFailureToFailureViewDataMapper_Factory implements Factory<YdsFailureToFailureViewDataMapper> {
    @Override
    public YdsFailureToFailureViewDataMapper get() {
        return newInstance();
    }

    public static YdsFailureToFailureViewDataMapper_Factory create() {
        return YdsFailureInstanceHolder.instance;
    }

    public static YdsFailureToFailureViewDataMapper newInstance() {
        return new YdsFailureToFailureViewDataMapper();
    }

    /**
     * Loaded only when create first runs, so the shared factory is built lazily.
     */
    public static final class YdsFailureInstanceHolder {

        public static final YdsFailureToFailureViewDataMapper_Factory instance = new YdsFailureToFailureViewDataMapper_Factory();
    }
}

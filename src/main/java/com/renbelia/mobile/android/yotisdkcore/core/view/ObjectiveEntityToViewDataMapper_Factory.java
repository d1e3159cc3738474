/*
 * Supplies ObjectiveEntityToViewDataMapper objects for dependency injection: create returns the
 * one factory kept in the nested holder, while get and newInstance construct a new mapper on every
 * call.
 */
package com.renbelia.mobile.android.yotisdkcore.core.view;

import dagger.internal.Factory;

public final class ObjectiveEntityToViewDataMapper_Factory implements Factory<ObjectiveEntityToViewDataMapper> {
    @Override
    public ObjectiveEntityToViewDataMapper get() {
        return newInstance();
    }

    public static ObjectiveEntityToViewDataMapper_Factory create() {
        return ObjectiveEntityInstanceHolder.instance;
    }

    public static ObjectiveEntityToViewDataMapper newInstance() {
        return new ObjectiveEntityToViewDataMapper();
    }

    /**
     * The JVM initialises this holder class only when create first touches it, so the shared
     * factory is built lazily.
     */
    public static final class ObjectiveEntityInstanceHolder {

        public static final ObjectiveEntityToViewDataMapper_Factory instance = new ObjectiveEntityToViewDataMapper_Factory();
    }
}

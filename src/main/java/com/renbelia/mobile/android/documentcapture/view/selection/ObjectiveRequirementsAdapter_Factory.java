/*
 * Hands Dagger new ObjectiveRequirementsAdapter objects through a single shared factory, since the
 * adapter's constructor takes no arguments.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

public final class ObjectiveRequirementsAdapter_Factory implements dagger.internal.Factory {

    public static final class ObjectiveRequirementsAdapterFactoryHolder {
        public static final ObjectiveRequirementsAdapter_Factory INSTANCE = new ObjectiveRequirementsAdapter_Factory();
    }

    @Override
    public ObjectiveRequirementsAdapter get() {
        return newInstance();
    }

    /**
     * Always returns the same holder-initialised instance. The factory has no fields, so no state
     * carries over between get() calls.
     */
    public static ObjectiveRequirementsAdapter_Factory create() {
        return ObjectiveRequirementsAdapterFactoryHolder.INSTANCE;
    }

    public static ObjectiveRequirementsAdapter newInstance() {
        return new ObjectiveRequirementsAdapter();
    }
}

/*
 * Supplies StepTrackerListAdapter objects, which take no constructor arguments, through one shared
 * factory instance.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;

public final class StepTrackerListAdapter_Factory implements Factory {

    public static final class Holder {
        public static final StepTrackerListAdapter_Factory INSTANCE = new StepTrackerListAdapter_Factory();
    }

    public static StepTrackerListAdapter_Factory create() {
        return Holder.INSTANCE;
    }

    public static StepTrackerListAdapter newInstance() {
        return new StepTrackerListAdapter();
    }

    @Override
    public StepTrackerListAdapter get() {
        // The factory is shared, but the adapter is new on every get() call, so two callers never
        // receive the same adapter object.
        return newInstance();
    }
}

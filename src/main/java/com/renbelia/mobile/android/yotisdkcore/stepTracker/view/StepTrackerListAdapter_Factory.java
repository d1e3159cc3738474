package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import a8.a_2;

public final class StepTrackerListAdapter_Factory implements a_2 {

    /**
     * INSTANCE is built once, on first use through create().
     */
    public static final class Holder {
        public static final StepTrackerListAdapter_Factory INSTANCE = new StepTrackerListAdapter_Factory();
    }

    public static StepTrackerListAdapter_Factory create() {
        return Holder.INSTANCE;
    }

    public static StepTrackerListAdapter newInstance() {
        // A new adapter on every call; only the factory is shared.
        return new StepTrackerListAdapter();
    }

    @Override
    public StepTrackerListAdapter get() {
        return newInstance();
    }
}

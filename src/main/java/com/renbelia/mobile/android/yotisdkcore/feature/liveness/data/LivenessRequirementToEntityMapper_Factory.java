/*
 * Supplies LivenessRequirementToEntityMapper objects through Dagger's Factory interface: create()
 * returns one shared factory, and each get() call builds a new mapper through newInstance().
 */
package com.renbelia.mobile.android.yotisdkcore.feature.liveness.data;

import dagger.internal.Factory;

public final class LivenessRequirementToEntityMapper_Factory implements Factory<LivenessRequirementToEntityMapper> {
    @Override
    public LivenessRequirementToEntityMapper get() {
        return newInstance();
    }

    public static LivenessRequirementToEntityMapper_Factory create() {
        // The factory holds no state, so sharing one instance across callers is enough.
        return InstanceHolder.INSTANCE;
    }

    public static LivenessRequirementToEntityMapper newInstance() {
        return new LivenessRequirementToEntityMapper();
    }

    public static final class InstanceHolder {
        public static final LivenessRequirementToEntityMapper_Factory INSTANCE = new LivenessRequirementToEntityMapper_Factory();
    }
}

/*
 * Creates DocumentCaptureStepEnumerator objects, which need no dependencies, so one shared factory
 * instance serves every caller.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;

public final class DocumentCaptureStepEnumerator_Factory implements Factory {

    /**
     * The nested holder class delays creating INSTANCE until create() first touches it, and JVM
     * class initialization makes that happen only once.
     */
    public static final class Holder {
        public static final DocumentCaptureStepEnumerator_Factory INSTANCE = new DocumentCaptureStepEnumerator_Factory();
    }

    public static DocumentCaptureStepEnumerator_Factory create() {
        return Holder.INSTANCE;
    }

    public static DocumentCaptureStepEnumerator newInstance() {
        return new DocumentCaptureStepEnumerator();
    }

    @Override
    public DocumentCaptureStepEnumerator get() {
        return newInstance();
    }
}

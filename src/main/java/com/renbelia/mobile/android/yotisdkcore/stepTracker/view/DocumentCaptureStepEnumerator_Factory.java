package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import a8.a_2;

public final class DocumentCaptureStepEnumerator_Factory implements a_2 {

    /**
     * INSTANCE is created once, when Holder is first used by create().
     */
    public static final class Holder {
        public static final DocumentCaptureStepEnumerator_Factory INSTANCE = new DocumentCaptureStepEnumerator_Factory();
    }

    public static DocumentCaptureStepEnumerator_Factory create() {
        return Holder.INSTANCE;
    }

    /**
     * Only the factory is shared; every call still builds a new enumerator.
     */
    public static DocumentCaptureStepEnumerator newInstance() {
        return new DocumentCaptureStepEnumerator();
    }

    @Override
    public DocumentCaptureStepEnumerator get() {
        return newInstance();
    }
}

/*
 * Supplies ApplicantProfileAddressFormatter objects through Dagger's Factory interface: get()
 * defers to newInstance(), which builds a new formatter on every call, while create() hands back
 * one shared factory.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view;

import dagger.internal.Factory;

public final class ApplicantProfileAddressFormatter_Factory implements Factory<ApplicantProfileAddressFormatter> {
    @Override
    public ApplicantProfileAddressFormatter get() {
        return newInstance();
    }

    public static ApplicantProfileAddressFormatter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ApplicantProfileAddressFormatter newInstance() {
        return new ApplicantProfileAddressFormatter();
    }

    public static final class InstanceHolder {
        /**
         * Because this sits in a nested holder class, the JVM builds the single factory only when
         * create() first reads it.
         */
        public static final ApplicantProfileAddressFormatter_Factory INSTANCE = new ApplicantProfileAddressFormatter_Factory();
    }
}

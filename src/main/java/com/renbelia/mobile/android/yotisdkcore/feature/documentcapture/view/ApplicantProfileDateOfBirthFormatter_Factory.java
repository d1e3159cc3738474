/*
 * Supplies ApplicantProfileDateOfBirthFormatter objects through Dagger's Factory interface:
 * create() returns one shared factory, and each get() call goes through newInstance() to build a
 * separate formatter.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view;

import dagger.internal.Factory;

public final class ApplicantProfileDateOfBirthFormatter_Factory implements Factory<ApplicantProfileDateOfBirthFormatter> {
    @Override
    public ApplicantProfileDateOfBirthFormatter get() {
        return newInstance();
    }

    public static ApplicantProfileDateOfBirthFormatter_Factory create() {
        // The factory has no fields, so every caller can share this one instance.
        return InstanceHolder.INSTANCE;
    }

    public static ApplicantProfileDateOfBirthFormatter newInstance() {
        return new ApplicantProfileDateOfBirthFormatter();
    }

    public static final class InstanceHolder {
        public static final ApplicantProfileDateOfBirthFormatter_Factory INSTANCE = new ApplicantProfileDateOfBirthFormatter_Factory();
    }
}

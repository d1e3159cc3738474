/*
 * Supplies DocumentErrorToSessionStatusMapper objects for Dagger. The mapper takes no
 * dependencies, so one shared factory serves every caller, and each get() constructs a new mapper.
 */
package com.renbelia.mobile.android.documentcapture.id.view.upload;

import com.renbelia.mobile.android.documentcapture.id.ui.DocumentErrorToSessionStatusMapper;

import dagger.internal.Factory;

public final class UploadErrorToSessionStatusTypeMapper_Factory implements Factory<DocumentErrorToSessionStatusMapper> {

    public static final class InstanceHolder {
        /**
         * The nested holder lets the JVM create this single factory on the first use of create().
         */
        public static final UploadErrorToSessionStatusTypeMapper_Factory INSTANCE = new UploadErrorToSessionStatusTypeMapper_Factory();
    }

    @Override
    public DocumentErrorToSessionStatusMapper get() {
        return newInstance();
    }

    public static UploadErrorToSessionStatusTypeMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DocumentErrorToSessionStatusMapper newInstance() {
        return new DocumentErrorToSessionStatusMapper();
    }

}

/*
 * Sets a DocumentCaptureHost's core session through the static injectSession, which assigns the
 * coreSession field directly; the interface method injectMembers performs no injection.
 */
package com.renbelia.mobile.android.documentcapture.id.component;

import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession;

public final class DocumentCaptureHostMembersInjector implements dagger.MembersInjector<DocumentCaptureHost> {
    @Override
    public void injectMembers(DocumentCaptureHost instance) {
        // Always fails with a NullPointerException.
        throw null;
    }

    public static void injectSession(
            DocumentCaptureHost instance, DocumentCaptureCoreSession session) {
        instance.coreSession = session;
    }
}

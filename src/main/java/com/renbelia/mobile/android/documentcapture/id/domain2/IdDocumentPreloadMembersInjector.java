/*
 * Gives a DocumentResourcePreloader its preload use case by assigning the field directly. Only the
 * static method works, since injectMembers throws a NullPointerException.
 */
package com.renbelia.mobile.android.documentcapture.id.domain2;

import com.renbelia.mobile.android.documentcapture.domain.PreloadDocumentResourceUseCase;

public final class IdDocumentPreloadMembersInjector implements dagger.MembersInjector<DocumentResourcePreloader> {

    /**
     * A null argument is stored as null, because nothing here checks it.
     */
    public static void injectPreloadUseCase(DocumentResourcePreloader instance, PreloadDocumentResourceUseCase preloadDocumentResourceUseCase) {
        instance.preloadDocumentResourceUseCase = preloadDocumentResourceUseCase;
    }

    @Override
    public void injectMembers(DocumentResourcePreloader instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}

/*
 * Builds DocumentEducationalMapper objects for Dagger from a single DemonymProvider dependency.
 * The provider is stored at construction and queried only inside get(). Each get() therefore
 * fetches a DemonymProvider and passes it to newInstance(), which calls the mapper's constructor.
 */
package com.renbelia.mobile.android.documentcapture.id.view.selection;

import app.locale2.DemonymProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentEducationalMapper;

public final class IdDocumentEducationalArgumentsToViewDataMapper_Factory
        implements Factory<DocumentEducationalMapper> {

    public final Provider<DemonymProvider> argumentsProvider;

    public IdDocumentEducationalArgumentsToViewDataMapper_Factory(Provider<DemonymProvider> argumentsProvider) {
        this.argumentsProvider = argumentsProvider;
    }

    @Override
    public DocumentEducationalMapper get() {
        // The constructor does not check for a null argumentsProvider; a null one only shows up
        // here, as a NullPointerException on the first get().
        return newInstance((DemonymProvider) this.argumentsProvider.get());
    }

    public static IdDocumentEducationalArgumentsToViewDataMapper_Factory create(Provider<DemonymProvider> argumentsProvider) {
        return new IdDocumentEducationalArgumentsToViewDataMapper_Factory(argumentsProvider);
    }

    public static DocumentEducationalMapper newInstance(DemonymProvider demonymProvider) {
        return new DocumentEducationalMapper(demonymProvider);
    }

}

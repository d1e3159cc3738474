/*
 * Builds a DocumentSelectionDependencies from a selection mapper, an educational mapper and a
 * SelectionConfig. The constructor only stores the Providers, and create is a static shortcut for
 * it. get() resolves all three Providers on every call and forwards the values through
 * newInstance. newInstance can also be called directly when the caller already holds the
 * instances.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.id.component.DocumentSelectionDependencies;
import com.renbelia.mobile.android.documentcapture.id.selection.SelectionConfig;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentEducationalMapper;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentSelectionMapper;

public final class IdDocumentSelectionDependenciesProvider_Factory implements Provider {
    /**
     * selectionRepositoryProvider yields the DocumentSelectionMapper and selectionProvider yields
     * the DocumentEducationalMapper. newInstance passes them in this order as the first two
     * constructor arguments of DocumentSelectionDependencies.
     */
    public final Provider<DocumentSelectionMapper> selectionRepositoryProvider;
    public final Provider<DocumentEducationalMapper> selectionProvider;
    public final Provider<SelectionConfig> selectionConfigProvider;

    public IdDocumentSelectionDependenciesProvider_Factory(Provider<DocumentSelectionMapper> selectionRepositoryProvider,
            Provider<DocumentEducationalMapper> selectionProvider,
            Provider<SelectionConfig> selectionConfigProvider) {
        this.selectionRepositoryProvider = selectionRepositoryProvider;
        this.selectionProvider = selectionProvider;
        this.selectionConfigProvider = selectionConfigProvider;
    }

    @Override
    public DocumentSelectionDependencies get() {
        return newInstance(selectionRepositoryProvider.get(), selectionProvider.get(), selectionConfigProvider.get());
    }

    public static IdDocumentSelectionDependenciesProvider_Factory create(
            Provider<DocumentSelectionMapper> selectionRepositoryProvider,
            Provider<DocumentEducationalMapper> selectionProvider,
            Provider<SelectionConfig> selectionConfigProvider) {
        return new IdDocumentSelectionDependenciesProvider_Factory(
                selectionRepositoryProvider, selectionProvider, selectionConfigProvider);
    }

    /**
     * A pure pass-through with no checks: any null argument reaches the
     * DocumentSelectionDependencies constructor unchanged.
     */
    public static DocumentSelectionDependencies newInstance(DocumentSelectionMapper selectionRepositoryProvider,
            DocumentEducationalMapper selectionProvider, SelectionConfig selectionConfigProvider) {
        return new DocumentSelectionDependencies(selectionRepositoryProvider, selectionProvider,
                selectionConfigProvider);
    }
}

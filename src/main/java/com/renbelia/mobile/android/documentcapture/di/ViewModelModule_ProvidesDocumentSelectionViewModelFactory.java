/*
 * Provides DocumentSelectionViewModel as a ViewModel binding: get draws an instance from the
 * stored provider, passes it to the module's providesDocumentSelectionViewModel, and returns that
 * value once it is checked to be non-null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesDocumentSelectionViewModelFactory implements Provider {
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesDocumentSelectionViewModelFactory(ViewModelModule module, Provider<DocumentSelectionViewModel> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    /**
     * Static factory method equivalent to the constructor. It adds no checks on the module or the
     * provider.
     */
    public static ViewModelModule_ProvidesDocumentSelectionViewModelFactory create(ViewModelModule module, Provider<DocumentSelectionViewModel> provider) {
        return new ViewModelModule_ProvidesDocumentSelectionViewModelFactory(module, provider);
    }

    public static ViewModel providesDocumentSelectionViewModel(ViewModelModule instance, DocumentSelectionViewModel viewModel) {
        ViewModel provided = instance.providesDocumentSelectionViewModel(viewModel);
        Preconditions.checkNotNull(provided);
        return provided;
    }

    @Override
    public ViewModel get() {
        // The provider is called anew on every get, so repeated gets follow that provider's own
        // scoping.
        DocumentSelectionViewModel viewModel = (DocumentSelectionViewModel) this.providerProvider.get();
        return providesDocumentSelectionViewModel(this.module, viewModel);
    }
}

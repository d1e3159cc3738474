/*
 * Supplies DocumentUploadViewModel as a ViewModel binding: get fetches one from the provider, runs
 * it through the module's providesDocumentUploadViewModel, and returns that after a null check.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesDocumentUploadViewModelFactory implements Provider {
    public final Provider providerProvider;
    public final ViewModelModule module;

    /**
     * Stores the module and provider unchanged, and no work happens until get is called.
     */
    public ViewModelModule_ProvidesDocumentUploadViewModelFactory(ViewModelModule module, Provider<DocumentUploadViewModel> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesDocumentUploadViewModelFactory create(ViewModelModule module, Provider<DocumentUploadViewModel> provider) {
        return new ViewModelModule_ProvidesDocumentUploadViewModelFactory(module, provider);
    }

    /**
     * If the module method returns null, this fails here with a NullPointerException rather than
     * later in the caller.
     */
    public static ViewModel providesDocumentUploadViewModel(ViewModelModule instance, DocumentUploadViewModel viewModel) {
        ViewModel provided = instance.providesDocumentUploadViewModel(viewModel);
        Preconditions.checkNotNull(provided);
        return provided;
    }

    @Override
    public ViewModel get() {
        // The cast restores the view model type, which the untyped provider field does not carry.
        DocumentUploadViewModel viewModel = (DocumentUploadViewModel) this.providerProvider.get();
        return providesDocumentUploadViewModel(this.module, viewModel);
    }
}

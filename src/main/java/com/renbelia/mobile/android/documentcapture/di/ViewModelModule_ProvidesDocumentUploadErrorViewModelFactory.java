/*
 * Binds a DocumentUploadErrorViewModel as a ViewModel: get obtains the view model from the
 * injected provider, gives it to providesDocumentUploadErrorViewModel on the stored module, and
 * returns the module's result, refusing null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadErrorViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesDocumentUploadErrorViewModelFactory implements Provider {
    /**
     * Source of the DocumentUploadErrorViewModel. Its result is not stored, so each get asks it
     * again.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesDocumentUploadErrorViewModelFactory(ViewModelModule module, Provider<DocumentUploadErrorViewModel> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesDocumentUploadErrorViewModelFactory create(ViewModelModule module, Provider<DocumentUploadErrorViewModel> provider) {
        return new ViewModelModule_ProvidesDocumentUploadErrorViewModelFactory(module, provider);
    }

    /**
     * Lets callers reuse the module call with their own arguments. A null result throws
     * NullPointerException instead of being passed on.
     */
    public static ViewModel providesDocumentUploadErrorViewModel(ViewModelModule instance, DocumentUploadErrorViewModel viewModel) {
        ViewModel provided = instance.providesDocumentUploadErrorViewModel(viewModel);
        Preconditions.checkNotNull(provided);
        return provided;
    }

    @Override
    public ViewModel get() {
        DocumentUploadErrorViewModel viewModel = (DocumentUploadErrorViewModel) this.providerProvider.get();
        return providesDocumentUploadErrorViewModel(this.module, viewModel);
    }
}

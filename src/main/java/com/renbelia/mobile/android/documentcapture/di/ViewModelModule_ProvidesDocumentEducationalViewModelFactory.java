/*
 * Exposes a DocumentEducationalViewModel through the module as a ViewModel binding: each get
 * fetches the view model from the stored provider, feeds it to
 * providesDocumentEducationalViewModel on the held module, and returns the non-null result.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesDocumentEducationalViewModelFactory implements Provider {
    public final Provider providerProvider;
    public final ViewModelModule module;

    /**
     * Both arguments are kept as given, and create is only a static shortcut to this constructor.
     */
    public ViewModelModule_ProvidesDocumentEducationalViewModelFactory(ViewModelModule module, Provider<DocumentEducationalViewModel> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesDocumentEducationalViewModelFactory create(ViewModelModule module, Provider<DocumentEducationalViewModel> provider) {
        return new ViewModelModule_ProvidesDocumentEducationalViewModelFactory(module, provider);
    }

    /**
     * Rejects a null return from the module with a NullPointerException, so callers of get never
     * receive null.
     */
    public static ViewModel providesDocumentEducationalViewModel(ViewModelModule instance, DocumentEducationalViewModel viewModel) {
        ViewModel provided = instance.providesDocumentEducationalViewModel(viewModel);
        Preconditions.checkNotNull(provided);
        return provided;
    }

    @Override
    public ViewModel get() {
        DocumentEducationalViewModel viewModel = (DocumentEducationalViewModel) this.providerProvider.get();
        return providesDocumentEducationalViewModel(this.module, viewModel);
    }
}

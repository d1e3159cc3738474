/*
 * Turns a DocumentRequirementsViewModel into a ViewModel binding by routing it through the module:
 * get takes one instance from the injected provider and returns whatever
 * providesDocumentRequirementsViewModel produces, after confirming it is not null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.view.requirements.DocumentRequirementsViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesDocumentRequirementsViewModelFactory implements Provider {
    /**
     * Typed only as Provider, so get casts its result back to DocumentRequirementsViewModel. Any
     * other type would fail there with a ClassCastException.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesDocumentRequirementsViewModelFactory(ViewModelModule module, Provider<DocumentRequirementsViewModel> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesDocumentRequirementsViewModelFactory create(ViewModelModule module, Provider<DocumentRequirementsViewModel> provider) {
        return new ViewModelModule_ProvidesDocumentRequirementsViewModelFactory(module, provider);
    }

    /**
     * Static form of the module call used by get. A null from the module's method surfaces here as
     * a NullPointerException.
     */
    public static ViewModel providesDocumentRequirementsViewModel(ViewModelModule instance, DocumentRequirementsViewModel viewModel) {
        ViewModel provided = instance.providesDocumentRequirementsViewModel(viewModel);
        Preconditions.checkNotNull(provided);
        return provided;
    }

    @Override
    public ViewModel get() {
        DocumentRequirementsViewModel viewModel = (DocumentRequirementsViewModel) this.providerProvider.get();
        return providesDocumentRequirementsViewModel(this.module, viewModel);
    }
}

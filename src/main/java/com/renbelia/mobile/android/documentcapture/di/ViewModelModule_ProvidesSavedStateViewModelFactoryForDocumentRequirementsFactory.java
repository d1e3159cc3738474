/*
 * Produces a ViewModelProviderFactory typed to DocumentRequirementsViewModel: get obtains a
 * ViewModelProviderMap from the stored provider, gives it to the module's
 * providesSavedStateViewModelFactoryForDocumentRequirements, and returns that factory once it
 * passes a null check. The module and provider are fixed at construction, so every get goes
 * through the same pair.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap;
import com.renbelia.mobile.android.documentcapture.view.requirements.DocumentRequirementsViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentRequirementsFactory implements Provider {
    /**
     * Declared as a plain Provider, so get casts its value to ViewModelProviderMap. A provider
     * that yields another type fails with a ClassCastException.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentRequirementsFactory(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentRequirementsFactory create(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        return new ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentRequirementsFactory(module, provider);
    }

    /**
     * Callable without an instance of this class. Any null from the module becomes a
     * NullPointerException here, so a returned factory is never null.
     */
    public static ViewModelProviderFactory<DocumentRequirementsViewModel> providesSavedStateViewModelFactoryForDocumentRequirements(ViewModelModule instance, ViewModelProviderMap viewModelProviderMap) {
        ViewModelProviderFactory<DocumentRequirementsViewModel> factory = instance.providesSavedStateViewModelFactoryForDocumentRequirements(viewModelProviderMap);
        Preconditions.checkNotNull(factory);
        return factory;
    }

    @Override
    public ViewModelProviderFactory<DocumentRequirementsViewModel> get() {
        ViewModelProviderMap viewModelProviderMap = (ViewModelProviderMap) this.providerProvider.get();
        return providesSavedStateViewModelFactoryForDocumentRequirements(this.module, viewModelProviderMap);
    }
}

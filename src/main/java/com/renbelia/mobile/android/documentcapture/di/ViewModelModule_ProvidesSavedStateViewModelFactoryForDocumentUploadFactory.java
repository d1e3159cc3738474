/*
 * Yields a ViewModelProviderFactory for DocumentUploadViewModel: get fetches a
 * ViewModelProviderMap from the stored provider, runs it through the module's
 * providesSavedStateViewModelFactoryForDocumentUpload, and returns that factory after a non-null
 * check. No result is cached, so each get makes one provider call and one module call.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap;
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentUploadFactory implements Provider {
    /**
     * Holds the ViewModelProviderMap source without a type argument, so get casts what it returns.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentUploadFactory(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentUploadFactory create(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        return new ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentUploadFactory(module, provider);
    }

    /**
     * Static, so the module call and its null check can run without building this class. A null
     * result gives a NullPointerException.
     */
    public static ViewModelProviderFactory<DocumentUploadViewModel> providesSavedStateViewModelFactoryForDocumentUpload(ViewModelModule instance, ViewModelProviderMap viewModelProviderMap) {
        ViewModelProviderFactory<DocumentUploadViewModel> factory = instance.providesSavedStateViewModelFactoryForDocumentUpload(viewModelProviderMap);
        Preconditions.checkNotNull(factory);
        return factory;
    }

    @Override
    public ViewModelProviderFactory<DocumentUploadViewModel> get() {
        ViewModelProviderMap viewModelProviderMap = (ViewModelProviderMap) this.providerProvider.get();
        return providesSavedStateViewModelFactoryForDocumentUpload(this.module, viewModelProviderMap);
    }
}

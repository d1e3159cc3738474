/*
 * Builds the ViewModelProviderFactory for DocumentEducationalViewModel from a
 * ViewModelProviderMap: get reads the map from the injected provider, passes it to the module's
 * providesSavedStateViewModelFactoryForDocumentEducational, and returns the resulting factory
 * after ensuring it is not null. The only input is the map, not a view model instance, so the
 * module alone decides how the factory is built from it.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap;
import com.renbelia.mobile.android.documentcapture.view.educational.DocumentEducationalViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentEducationalFactory implements Provider {
    /**
     * Supplies the ViewModelProviderMap. It is queried on every get, so each returned factory is
     * built from whatever map the provider gives at that moment.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentEducationalFactory(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentEducationalFactory create(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        return new ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentEducationalFactory(module, provider);
    }

    /**
     * The module decides how the map becomes a typed factory. This wrapper only adds the
     * NullPointerException on a null result.
     */
    public static ViewModelProviderFactory<DocumentEducationalViewModel> providesSavedStateViewModelFactoryForDocumentEducational(ViewModelModule instance, ViewModelProviderMap viewModelProviderMap) {
        ViewModelProviderFactory<DocumentEducationalViewModel> factory = instance.providesSavedStateViewModelFactoryForDocumentEducational(viewModelProviderMap);
        Preconditions.checkNotNull(factory);
        return factory;
    }

    @Override
    public ViewModelProviderFactory<DocumentEducationalViewModel> get() {
        ViewModelProviderMap viewModelProviderMap = (ViewModelProviderMap) this.providerProvider.get();
        return providesSavedStateViewModelFactoryForDocumentEducational(this.module, viewModelProviderMap);
    }
}

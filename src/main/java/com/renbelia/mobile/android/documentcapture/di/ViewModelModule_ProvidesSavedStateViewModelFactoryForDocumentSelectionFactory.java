/*
 * Creates the ViewModelProviderFactory for DocumentSelectionViewModel: get pulls the
 * ViewModelProviderMap from the injected provider, passes it into
 * providesSavedStateViewModelFactoryForDocumentSelection on the held module, and returns the
 * factory it gets back. The map, not a view model, is the only input, so the module's method fixes
 * the factory's DocumentSelectionViewModel type.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentSelectionFactory implements Provider {
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentSelectionFactory(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    /**
     * Same as calling the constructor, and neither argument is checked.
     */
    public static ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentSelectionFactory create(ViewModelModule module, Provider<ViewModelProviderMap> provider) {
        return new ViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentSelectionFactory(module, provider);
    }

    /**
     * A null factory from the module throws NullPointerException, so get either returns a factory
     * or fails.
     */
    public static ViewModelProviderFactory<DocumentSelectionViewModel> providesSavedStateViewModelFactoryForDocumentSelection(ViewModelModule instance, ViewModelProviderMap viewModelProviderMap) {
        ViewModelProviderFactory<DocumentSelectionViewModel> factory = instance.providesSavedStateViewModelFactoryForDocumentSelection(viewModelProviderMap);
        Preconditions.checkNotNull(factory);
        return factory;
    }

    @Override
    public ViewModelProviderFactory<DocumentSelectionViewModel> get() {
        // The map is fetched fresh on each call rather than kept in a field.
        ViewModelProviderMap viewModelProviderMap = (ViewModelProviderMap) this.providerProvider.get();
        return providesSavedStateViewModelFactoryForDocumentSelection(this.module, viewModelProviderMap);
    }
}

/*
 * Hands a CountrySelectionViewModel to the injector as a plain ViewModel: get asks the injected
 * provider for an instance, passes it through the module's providesCountrySelectionViewModel and
 * returns the result after a null check.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesCountrySelectionViewModelFactory implements Provider {
    /**
     * Supplies the CountrySelectionViewModel and is called again on every get, because nothing
     * here stores its result.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesCountrySelectionViewModelFactory(ViewModelModule module, Provider<CountrySelectionViewModel> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesCountrySelectionViewModelFactory create(ViewModelModule module, Provider<CountrySelectionViewModel> provider) {
        return new ViewModelModule_ProvidesCountrySelectionViewModelFactory(module, provider);
    }

    /**
     * Shared by get and usable without an instance. If the module returns null, this throws a
     * NullPointerException instead of returning it.
     */
    public static ViewModel providesCountrySelectionViewModel(ViewModelModule instance, CountrySelectionViewModel viewModel) {
        ViewModel provided = instance.providesCountrySelectionViewModel(viewModel);
        Preconditions.checkNotNull(provided);
        return provided;
    }

    @Override
    public ViewModel get() {
        CountrySelectionViewModel viewModel = (CountrySelectionViewModel) this.providerProvider.get();
        return providesCountrySelectionViewModel(this.module, viewModel);
    }
}

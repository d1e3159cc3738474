/*
 * Provides PrivacyDisclosureViewModel as a ViewModel binding: on each get it takes an instance
 * from the injected provider, hands it to the module's providesPrivacyDisclosureViewModel, and
 * returns the checked non-null result.
 */
package com.renbelia.mobile.android.documentcapture.di;

import javax.inject.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.view.privacydisclosure.PrivacyDisclosureViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesPrivacyDisclosureViewModelFactory implements Provider {
    /**
     * Untyped provider of PrivacyDisclosureViewModel. Get casts its output and calls it anew every
     * time.
     */
    public final Provider providerProvider;
    public final ViewModelModule module;

    public ViewModelModule_ProvidesPrivacyDisclosureViewModelFactory(ViewModelModule module, Provider<PrivacyDisclosureViewModel> provider) {
        this.module = module;
        this.providerProvider = provider;
    }

    public static ViewModelModule_ProvidesPrivacyDisclosureViewModelFactory create(ViewModelModule module, Provider<PrivacyDisclosureViewModel> provider) {
        return new ViewModelModule_ProvidesPrivacyDisclosureViewModelFactory(module, provider);
    }

    /**
     * Static form of the module call used by get. It returns the module's value as it is, but
     * throws NullPointerException if that value is null.
     */
    public static ViewModel providesPrivacyDisclosureViewModel(ViewModelModule instance, PrivacyDisclosureViewModel viewModel) {
        ViewModel provided = instance.providesPrivacyDisclosureViewModel(viewModel);
        Preconditions.checkNotNull(provided);
        return provided;
    }

    @Override
    public ViewModel get() {
        PrivacyDisclosureViewModel viewModel = (PrivacyDisclosureViewModel) this.providerProvider.get();
        return providesPrivacyDisclosureViewModel(this.module, viewModel);
    }
}

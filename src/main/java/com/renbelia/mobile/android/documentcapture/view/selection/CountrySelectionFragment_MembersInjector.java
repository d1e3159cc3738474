/*
 * Performs field injection into an existing CountrySelectionFragment, which the Android framework
 * creates rather than Dagger. injectMembers() resolves a coordinator, a ViewModelProvider.Factory
 * and a LocalisedCountriesProvider from the three stored providers. It then writes them into the
 * fragment's fields through the static inject methods.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;

public final class CountrySelectionFragment_MembersInjector implements dagger.MembersInjector<CountrySelectionFragment> {
    public final dagger.internal.Provider coordinatorProvider;
    public final dagger.internal.Provider viewModelFactoryProvider;
    public final dagger.internal.Provider localisedCountriesProvider;

    public CountrySelectionFragment_MembersInjector(dagger.internal.Provider<CountrySelectionCoordinator> coordinatorProvider, dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider, dagger.internal.Provider<LocalisedCountriesProvider> localisedCountriesProvider) {
        this.coordinatorProvider = coordinatorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.localisedCountriesProvider = localisedCountriesProvider;
    }

    public static dagger.MembersInjector<CountrySelectionFragment> create(dagger.internal.Provider<CountrySelectionCoordinator> coordinatorProvider, dagger.internal.Provider<ViewModelProvider.Factory> viewModelFactoryProvider, dagger.internal.Provider<LocalisedCountriesProvider> localisedCountriesProvider) {
        return new CountrySelectionFragment_MembersInjector(coordinatorProvider, viewModelFactoryProvider, localisedCountriesProvider);
    }

    /**
     * Each call fetches values from the providers again and overwrites all three fields, in the
     * order coordinator, view-model factory, countries provider. It must run before the fragment
     * reads any of these fields; on a new fragment they are null until then.
     */
    public void injectMembers(CountrySelectionFragment countrySelectionFragment) {
        injectCoordinator(countrySelectionFragment, (CountrySelectionCoordinator) this.coordinatorProvider.get());
        injectViewModelFactory(countrySelectionFragment, (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
        injectLocalisedCountriesProvider(countrySelectionFragment, (LocalisedCountriesProvider) this.localisedCountriesProvider.get());
    }

    /**
     * The static setters assign the fragment fields directly, so those fields must be visible to
     * this class within the package. Each setter can also be called on its own to set a single
     * dependency, for example in a test.
     */
    public static void injectCoordinator(CountrySelectionFragment countrySelectionFragment, CountrySelectionCoordinator countrySelectionCoordinator) {
        countrySelectionFragment.coordinator = countrySelectionCoordinator;
    }

    public static void injectViewModelFactory(CountrySelectionFragment countrySelectionFragment, ViewModelProvider.Factory factory) {
        countrySelectionFragment.viewModelFactory = factory;
    }

    public static void injectLocalisedCountriesProvider(CountrySelectionFragment countrySelectionFragment, LocalisedCountriesProvider localisedCountriesProvider) {
        countrySelectionFragment.localisedCountriesProvider = localisedCountriesProvider;
    }
}

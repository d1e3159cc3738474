/*
 * Creates CountrySelectionViewModel objects for Dagger. Each one gets the CountryViewDataFilter
 * that the stored provider returns at get() time.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

public final class CountrySelectionViewModel_Factory implements dagger.internal.Factory {
    public final dagger.internal.Provider filterProvider;

    public CountrySelectionViewModel_Factory(dagger.internal.Provider<CountryViewDataFilter> filterProvider) {
        this.filterProvider = filterProvider;
    }

    public static CountrySelectionViewModel_Factory create(dagger.internal.Provider<CountryViewDataFilter> filterProvider) {
        return new CountrySelectionViewModel_Factory(filterProvider);
    }

    @Override
    public CountrySelectionViewModel get() {
        // The cast restores the type lost in the raw field, and newInstance() then calls the
        // one-argument constructor.
        return newInstance((CountryViewDataFilter) this.filterProvider.get());
    }

    public static CountrySelectionViewModel newInstance(CountryViewDataFilter countryViewDataFilter) {
        return new CountrySelectionViewModel(countryViewDataFilter);
    }
}

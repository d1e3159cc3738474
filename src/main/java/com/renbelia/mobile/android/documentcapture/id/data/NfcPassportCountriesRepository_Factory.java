/*
 * Creates NfcPassportCountriesRepository instances from a single DocumentResourcePreloader
 * dependency. create stores the provider, and get resolves it and hands it to newInstance.
 */
package com.renbelia.mobile.android.documentcapture.id.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.data2.DocumentResourcePreloader;
import com.renbelia.mobile.android.documentcapture.id.data2.NfcPassportCountriesRepository;

public final class NfcPassportCountriesRepository_Factory implements Factory<NfcPassportCountriesRepository> {
    /**
     * Despite the data-source name, this provider yields a DocumentResourcePreloader, which is the
     * repository's only constructor argument.
     */
    public final Provider<DocumentResourcePreloader> dataSourceProvider;

    public NfcPassportCountriesRepository_Factory(Provider<DocumentResourcePreloader> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static NfcPassportCountriesRepository_Factory create(Provider<DocumentResourcePreloader> dataSourceProvider) {
        return new NfcPassportCountriesRepository_Factory(dataSourceProvider);
    }

    public static NfcPassportCountriesRepository newInstance(DocumentResourcePreloader documentResourcePreloader) {
        return new NfcPassportCountriesRepository(documentResourcePreloader);
    }

    @Override
    public NfcPassportCountriesRepository get() {
        // The preloader is fetched on every call, and each call builds a new repository around it.
        return newInstance(this.dataSourceProvider.get());
    }
}

package com.renbelia.mobile.android.documentcapture.id.data;

import a8.a_2;

import com.renbelia.mobile.android.documentcapture.id.data2.DocumentResourcePreloader;
import com.renbelia.mobile.android.documentcapture.id.data2.NfcPassportCountriesRepository;

/**
 * The repository reads from a DocumentResourcePreloader, held in a field named as a data source.
 * One new repository is built per get().
 */
public final class NfcPassportCountriesRepository_Factory implements a_2<NfcPassportCountriesRepository> {
    public final a_2<DocumentResourcePreloader> dataSourceProvider;

    public NfcPassportCountriesRepository_Factory(a_2<DocumentResourcePreloader> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static NfcPassportCountriesRepository_Factory create(a_2<DocumentResourcePreloader> dataSourceProvider) {
        return new NfcPassportCountriesRepository_Factory(dataSourceProvider);
    }

    public static NfcPassportCountriesRepository newInstance(DocumentResourcePreloader documentResourcePreloader) {
        return new NfcPassportCountriesRepository(documentResourcePreloader);
    }

    @Override
    public NfcPassportCountriesRepository get() {
        return newInstance(this.dataSourceProvider.get());
    }
}

/*
 * Creates a GetNfcFlowTypeInteractor from an INfcStateRepository and an
 * NfcPassportCountriesRepository. It resolves both Providers on every get() and passes them to
 * newInstance in that order.
 */
package com.renbelia.mobile.android.documentcapture.id.domain;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.id.domain2.GetNfcFlowTypeInteractor;
import com.renbelia.mobile.android.documentcapture.id.domain2.NfcPassportCountriesRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository;

public final class GetNfcFlowTypeInteractor_Factory implements Provider {

    public final Provider<INfcStateRepository> nfcRepositoryProvider;
    /**
     * The field named flowTypeMapperProvider supplies the NfcPassportCountriesRepository, not a
     * mapper.
     */
    public final Provider<NfcPassportCountriesRepository> flowTypeMapperProvider;

    public GetNfcFlowTypeInteractor_Factory(Provider<INfcStateRepository> nfcRepositoryProvider, Provider<NfcPassportCountriesRepository> flowTypeMapperProvider) {
        this.nfcRepositoryProvider = nfcRepositoryProvider;
        this.flowTypeMapperProvider = flowTypeMapperProvider;
    }

    @Override
    public GetNfcFlowTypeInteractor get() {
        return newInstance(nfcRepositoryProvider.get(), flowTypeMapperProvider.get());
    }

    /**
     * The first parameter here is named scanRepositoryProvider but is stored as
     * nfcRepositoryProvider; its position, not its name, decides where it goes.
     */
    public static GetNfcFlowTypeInteractor_Factory create(Provider<INfcStateRepository> scanRepositoryProvider, Provider<NfcPassportCountriesRepository> flowTypeMapperProvider) {
        return new GetNfcFlowTypeInteractor_Factory(scanRepositoryProvider, flowTypeMapperProvider);
    }

    /**
     * Passes no defaults and checks nothing.
     */
    public static GetNfcFlowTypeInteractor newInstance(INfcStateRepository nfcRepositoryProvider, NfcPassportCountriesRepository flowTypeMapperProvider) {
        return new GetNfcFlowTypeInteractor(nfcRepositoryProvider, flowTypeMapperProvider);
    }
}

/*
 * Supplies an INfcStateRepository by asking the NfcProvider singleton each time get() or
 * providesNfcStateRepository is called. The factory needs no inputs, so create() hands back one
 * shared instance.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.id.component.NfcProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository;

public final class NfcCaptureModule_ProvidesNfcStateRepositoryFactory implements Provider<INfcStateRepository> {
    @Override
    public INfcStateRepository get() {
        return providesNfcStateRepository();
    }
    
    public static NfcCaptureModule_ProvidesNfcStateRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }
    
    public static INfcStateRepository providesNfcStateRepository() {
        return NfcProvider.INSTANCE.provideNfcStateRepository();
    }
    
    /**
     * Holding INSTANCE in a nested class defers its construction until create() first touches it.
     */
    public static final class InstanceHolder {
        public static final NfcCaptureModule_ProvidesNfcStateRepositoryFactory INSTANCE = new NfcCaptureModule_ProvidesNfcStateRepositoryFactory();
    }
}

/*
 * Supplies an NfcCaptureLauncher by delegating to the NfcProvider singleton on every get(). The
 * factory itself is a single shared instance held in InstanceHolder.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.documentcapture.id.component.NfcProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.NfcCaptureLauncher;

public final class NfcCaptureModule_ProvidesNfcCaptureLauncherFactory implements Provider<NfcCaptureLauncher> {
    @Override
    public NfcCaptureLauncher get() {
        return providesNfcCaptureLauncher();
    }
    
    public static NfcCaptureModule_ProvidesNfcCaptureLauncherFactory create() {
        // The nested holder class is initialized only on first access, so the shared factory is
        // created on the first create() call.
        return InstanceHolder.INSTANCE;
    }
    
    public static NfcCaptureLauncher providesNfcCaptureLauncher() {
        return NfcProvider.INSTANCE.provideNfcCaptureLauncher();
    }
    
    public static final class InstanceHolder {
        public static final NfcCaptureModule_ProvidesNfcCaptureLauncherFactory INSTANCE = new NfcCaptureModule_ProvidesNfcCaptureLauncherFactory();
    }
}

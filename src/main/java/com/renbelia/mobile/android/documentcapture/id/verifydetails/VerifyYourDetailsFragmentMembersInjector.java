/*
 * Supplies a VerifyYourDetailsFragment with an NFC capture launcher and an AndroidX view model
 * factory by assigning its fields from static methods. injectMembers throws, so both methods must
 * be called before the fragment reads the fields.
 */
package com.renbelia.mobile.android.documentcapture.id.verifydetails;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsFragment;
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.NfcCaptureLauncher;

public final class VerifyYourDetailsFragmentMembersInjector implements dagger.MembersInjector<VerifyYourDetailsFragment> {

    /**
     * This is the same launcher type that DocumentScanFragmentMembersInjector sets on the scan
     * fragment.
     */
    public static void injectNfcCaptureLauncher(VerifyYourDetailsFragment instance, NfcCaptureLauncher nfcCaptureLauncher) {
        instance.nfcCaptureLauncher = nfcCaptureLauncher;
    }

    public static void injectViewModelFactory(VerifyYourDetailsFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(VerifyYourDetailsFragment instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}

/*
 * Sets the NFC capture launcher, the scan document factory and the view model factory on a
 * DocumentScanFragment by plain field assignment from static methods. Each call stands alone.
 * Because injectMembers throws a NullPointerException, every field has to be set through these
 * methods.
 */
package com.renbelia.mobile.android.documentcapture.id.scan;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment;
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.NfcCaptureLauncher;

public final class DocumentScanFragmentMembersInjector implements dagger.MembersInjector<DocumentScanFragment> {

    public static void injectNfcCaptureLauncher(DocumentScanFragment instance, NfcCaptureLauncher nfcCaptureLauncher) {
        instance.nfcCaptureLauncher = nfcCaptureLauncher;
    }

    /**
     * Stores the given ScanDocumentFactory, a type from this package, in the fragment's
     * scanDocumentFactory field.
     */
    public static void injectPreloader(DocumentScanFragment instance, ScanDocumentFactory scanDocumentFactory) {
        instance.scanDocumentFactory = scanDocumentFactory;
    }

    public static void injectViewModelFactory(DocumentScanFragment instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(DocumentScanFragment instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}

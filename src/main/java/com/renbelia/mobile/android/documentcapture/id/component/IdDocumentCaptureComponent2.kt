package com.renbelia.mobile.android.documentcapture.id.component

import androidx.fragment.app.Fragment
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment

/**
 * What the ID document capture's screens are injected by, for the session the host started.
 */
interface IdDocumentCaptureComponent2 {

    fun inject(activity: IdDocumentCaptureActivity)

    fun injectDocumentScanFragment(documentScanFragment: DocumentScanFragment)

    /** A screen of the capture that takes its dependencies from the capture's graph. */
    fun inject(fragment: Fragment)
}

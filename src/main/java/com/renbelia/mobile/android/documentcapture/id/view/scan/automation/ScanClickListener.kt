/*
 * Handles a click according to automationType. For TYPE_SCAN_FILE it reports a preset capture for
 * the next document side. Any other type forwards a teaser click.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan.automation

import android.view.View
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile

class ScanClickListener(
    private val view: Any,
    private val automationType: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (automationType) {
            TYPE_SCAN_FILE -> {
                (view as AutomationScanFragment).run {
                    // With no captures yet, the front is built with a face image; otherwise the
                    // back is built without one.
                    if (captures.isEmpty()) {
                        frontCapture =
                            buildCaptureResult("document$COUNT_FRONT.jpeg", "face$COUNT_FRONT.jpeg", listOf("sample$COUNT_FRONT-0.jpeg", "sample$COUNT_FRONT-1.jpeg"))
                        listener?.onFrontSideScanned(frontCapture)
                    } else {
                        backCapture =
                            buildCaptureResult("document$COUNT_BACK.jpeg", null, listOf("sample$COUNT_BACK-0.jpeg", "sample$COUNT_BACK-1.jpeg"))
                        listener?.onBackSideScanned(backCapture!!)
                    }
                }
            }

            else -> {
                (view as TeaserViewImplMobile).run {
                    (onTeaserClicked(externalTeaserViewClickListener, false))
                }
            }
        }
    }

    companion object {
        const val TYPE_SCAN_FILE = 0

        /**
         * Index in file names, for example document0.jpeg for the front and document1.jpeg for the
         * back.
         */
        const val COUNT_FRONT = 0
        private const val COUNT_BACK = 1
    }
}

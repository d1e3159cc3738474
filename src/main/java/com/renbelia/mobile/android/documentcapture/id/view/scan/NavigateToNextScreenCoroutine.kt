/*
 * Maps the scan result to its domain form, asks the NFC flow interactor how NFC applies, and moves
 * the view model to the matching next step.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentcapture.id.domain2.NfcFlowType
import kotlinx.coroutines.CoroutineScope

internal class NavigateToNextScreenCoroutine(private val viewModel: DocumentScanViewModel,
                                             private val data: DocumentScanResultViewData) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val domain = viewModel.documentScanResultViewDataMapper.map(viewModel.scanConfiguration, data)
        val nfcFlowType = viewModel.getNfcFlowTypeInteractor.invoke(domain)
        // Each NfcFlowType branch picks one step, and only NEVER passes the original view data
        // onward.
        when (nfcFlowType) {
            NfcFlowType.USER_PROMPT -> viewModel.showNfcUserPrompt()
            NfcFlowType.ALWAYS -> viewModel.startNfcCapture()
            NfcFlowType.NEVER -> viewModel.navigateToCaptureScreen(data)
        }
    }
}

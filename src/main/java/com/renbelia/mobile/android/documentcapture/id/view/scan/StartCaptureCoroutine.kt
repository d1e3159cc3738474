package com.renbelia.mobile.android.documentcapture.id.view.scan

import kotlinx.coroutines.CoroutineScope
import result.DocumentResourceResult

internal class StartCaptureCoroutine(private val viewModel: DocumentScanViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Errors are handed to setDocumentScanningError rather than thrown, so this call does not
        // fail on a missing resource.
        when (val resourceResult = viewModel.idDocumentResourceRepository.getDocumentResource()) {
            is DocumentResourceResult.Error ->
                viewModel.setDocumentScanningError(resourceResult.throwable)

            is DocumentResourceResult.Success ->
                viewModel.handleGetDocumentResourceSuccess(resourceResult.value)
        }
    }
}

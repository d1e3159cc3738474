/*
 * Fetches the ID document resource and routes a Left to the scanning error handler or a Right to
 * the success handler.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import kotlinx.coroutines.CoroutineScope
import com.renbelia.mobile.android.commons.functional.Either

internal class StartCaptureCoroutine(private val viewModel: DocumentScanViewModel) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // Both Either cases are covered, so exactly one handler runs per call.
        when (val resourceResult = viewModel.idDocumentResourceRepository.getDocumentResource()) {
            is Either.Left ->
                viewModel.setDocumentScanningError(resourceResult.value)

            is Either.Right ->
                viewModel.handleGetDocumentResourceSuccess(resourceResult.value)
        }
    }
}

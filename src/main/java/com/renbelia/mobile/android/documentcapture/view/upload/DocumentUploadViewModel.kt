package com.renbelia.mobile.android.documentcapture.view.upload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.documentcapture.domain.ReduceDocumentImageSizeInteractor
import com.renbelia.mobile.android.documentcapture.domain.UploadDocumentUseCase
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.yotidocs.common.SuspendMapper
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.TOTAL_PROGRESS
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UPLOAD_PROGRESS_FRACTION
import com.renbelia.mobile.android.yotisdkcore.core.view.upload.UploadViewEvent
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * The upload of a captured document: the document the screen is handed becomes the document to
 * send, its photos reduced as its configuration asks, and is sent; the screen follows the share
 * sent, and learns whether the upload ended or failed.
 */
internal class DocumentUploadViewModel(
    private val uploadDocumentUseCase: UploadDocumentUseCase,
    private val reduceDocumentImageSizeInteractor: ReduceDocumentImageSizeInteractor<IDocumentEntity>,
    private val documentMapper: SuspendMapper<IDocumentViewData, IDocumentEntity>
) : ViewModel() {

    sealed class UploadState {
        /** [progress] of the whole upload is done, from 0 to 1. */
        data class Uploading(val progress: Double) : UploadState()
        object Uploaded : UploadState()
        data class Failed(val error: Throwable) : UploadState()
    }

    val uploadState = MutableLiveData<UploadState>()

    fun handleViewEvent(event: UploadViewEvent) {
        if (event is UploadViewEvent.Upload<*>) upload(event.viewData as IDocumentViewData)
    }

    private fun upload(viewData: IDocumentViewData) {
        uploadState.value = UploadState.Uploading(0.0)
        viewModelScope.launch {
            try {
                val document = reduceDocumentImageSizeInteractor(documentMapper.map(viewData))
                // the last share shows once the backend took every page
                uploadDocumentUseCase(document).collect { uploadState.value = UploadState.Uploading(it * UPLOAD_PROGRESS_FRACTION) }
                uploadState.value = UploadState.Uploading(TOTAL_PROGRESS)
                uploadState.value = UploadState.Uploaded
            } catch (error: YotiDocsError) {
                // the backend's and the session's errors; a failure to read the photos fails the upload too
                uploadState.value = UploadState.Failed(error)
            } catch (error: IOException) {
                uploadState.value = UploadState.Failed(error)
            }
        }
    }
}

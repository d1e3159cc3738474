/*
 * Gives the capture flow a single entry point: frame events go to the preview frame store, and
 * per-side results go to the scan result repository. The interactor keeps no state of its own.
 */
package com.renbelia.mobile.android.documentscan.core.domain

import app.image3.ImageFrame
import com.renbelia.mobile.android.documentscan.core.data.PreviewFrameStore
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

class DocumentCaptureInteractor(
    private val frameStore: PreviewFrameStore,
    private val scanResultRepository: IScanResultRepository
) {

    /**
     * Passes the wanted frame count to the store's reset; wantedNumberOfHologramsCaptured later
     * asks the store whether its buffer is full.
     */
    fun initialiseFrameStore(numberOfWantedFrames: Int) =
        frameStore.reset(numberOfWantedFrames)

    fun updateFrameInterval(frameInterval: Long) = frameStore.prepareForPreviewSampling(frameInterval)

    fun processHologramFrame(image: ImageFrame) = frameStore.onSampleFrame(image)

    fun processOCRFrame(image: ImageFrame) = frameStore.updateLastFrame(image)

    fun processManualCapturedFrame(image: ImageFrame) = frameStore.setValidFrame(image)

    fun getFrontCapture(): DocumentCaptureResult? =
        scanResultRepository.getFrontCapture()

    fun getBackCapture(): DocumentCaptureResult? =
        scanResultRepository.getBackCapture()

    fun wantedNumberOfHologramsCaptured(): Boolean = frameStore.isFrameBufferFull()

    fun saveFrontCapture(front: DocumentCaptureResult?) =
        scanResultRepository.saveFrontCapture(front)

    fun saveBackCapture(back: DocumentCaptureResult?) =
        scanResultRepository.saveBackCapture(back)

    /**
     * Clears only the stored frames; the front and back results in the repository stay as they
     * are.
     */
    fun resetData() {
        frameStore.clearExistingFrames()
    }

    fun deleteDocumentImage() {
        frameStore.removeLastValidFrame()
    }

}

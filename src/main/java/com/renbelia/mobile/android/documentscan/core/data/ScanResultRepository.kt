/*
 * Keeps the latest front and back capture results in memory, one slot per side, so later steps can
 * read what earlier steps saved.
 */
package com.renbelia.mobile.android.documentscan.core.data

import com.renbelia.mobile.android.documentscan.core.domain.IScanResultRepository
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

class ScanResultRepository : IScanResultRepository {

    /**
     * Both slots start null, and each save overwrites its slot, so saving null clears it.
     */
    private var frontCapture: DocumentCaptureResult? = null
    private var backCapture: DocumentCaptureResult? = null

    override fun saveFrontCapture(front: DocumentCaptureResult?) {
        frontCapture = front
    }

    override fun getFrontCapture(): DocumentCaptureResult? {
        return frontCapture
    }

    override fun saveBackCapture(back: DocumentCaptureResult?) {
        backCapture = back
    }

    override fun getBackCapture(): DocumentCaptureResult? {
        return backCapture
    }
}

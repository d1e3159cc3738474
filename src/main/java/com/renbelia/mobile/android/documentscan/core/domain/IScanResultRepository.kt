/*
 * Defines storage for one optional capture result per document side; each side can be saved,
 * replaced or read on its own.
 */
package com.renbelia.mobile.android.documentscan.core.domain

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

interface IScanResultRepository {
    fun getFrontCapture(): DocumentCaptureResult?

    fun getBackCapture(): DocumentCaptureResult?

    fun saveFrontCapture(front: DocumentCaptureResult?)

    fun saveBackCapture(back: DocumentCaptureResult?)
}

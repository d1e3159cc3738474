/*
 * Defines how document capture results and an optional payload are stored. The nested factory
 * builds a saver from a scan configuration of any type, or returns null.
 */
package com.renbelia.mobile.android.documentcapture.id.domain2

import com.renbelia.mobile.android.documentcapture.id.domain2.CaptureStorage.CaptureResult
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

interface CaptureSaver {

    interface Factory<T> {

        fun create(scanConfiguration: T): CaptureSaver?

    }

    suspend fun storeCaptures(
        captures: List<DocumentCaptureResult>,
        payload: String?
    ): CaptureResult

}

package com.renbelia.mobile.android.documentcapture.id.domain2

interface CaptureSaver {

    /**
     * Builds one saver for each scan configuration of type T.
     */
    interface Factory<T> {

        fun create(scanConfiguration: T): CaptureSaver

    }

    suspend fun storeCaptures(
        captures: List<DocumentCaptureResource>,
        payload: String?
    ): CaptureResult

}

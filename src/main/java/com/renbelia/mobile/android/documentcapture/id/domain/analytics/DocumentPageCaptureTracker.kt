/*
 * Turns each captured page into a DocumentPageCaptureEvent through the factory and passes it to
 * the analytics tracker. The tracker may be null, in which case the event is still built but then
 * dropped.
 */
package com.renbelia.mobile.android.documentcapture.id.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsTracker
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

internal class DocumentPageCaptureTracker(
        private val analyticsTracker: AnalyticsTracker?,
        private val documentPageCaptureEventFactory: DocumentPageCaptureEvent.DocumentPageCaptureEventFactory
) {

    fun trackDocumentPageCapture(
            capture: DocumentCaptureResult,
            isManualCapture: Boolean,
            pageNumber: Int,
            resourceId: String
    ) {
        val event = documentPageCaptureEventFactory.create(capture, isManualCapture, pageNumber, resourceId)
        analyticsTracker?.track(event)
    }
}

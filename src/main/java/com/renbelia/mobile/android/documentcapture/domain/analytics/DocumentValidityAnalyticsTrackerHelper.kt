/*
 * Reports how document validity ended, as success, failure or cancellation, each as a
 * DocumentValidityFinishesEvent built by the factory and passed to the tracker. Only the success
 * path carries the caller's resource id; the other two pass an empty string.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsTracker

internal class DocumentValidityAnalyticsTrackerHelper(
    private val analyticsTracker: AnalyticsTracker,
    private val documentValidityFinishesEventFactory: DocumentValidityFinishesEvent.Factory
) {

    /**
     * Each of the three methods builds and tracks one event per call and keeps no state, so
     * repeated calls send repeated events.
     */
    fun trackDocumentValiditySuccess(resourceId: String) {
        val event: DocumentValidityFinishesEvent =
            documentValidityFinishesEventFactory.create(DocumentValidityContext.Result.SUCCESS, resourceId)

        analyticsTracker.track(event)
    }

    fun trackDocumentValidityFailure() {
        val event: DocumentValidityFinishesEvent =
            documentValidityFinishesEventFactory.create(DocumentValidityContext.Result.FAILURE, "")

        analyticsTracker.track(event)
    }

    fun trackDocumentValidityCancelled() {
        val event: DocumentValidityFinishesEvent =
            documentValidityFinishesEventFactory.create(DocumentValidityContext.Result.CANCELLED, "")

        analyticsTracker.track(event)
    }
}

/*
 * Builds the document capture's two analytics helpers, each over the SDK's analytics tracker and a
 * factory for its own kind of event. The tracker is passed in, so both helpers can share one.
 */
package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.analytics.core.AnalyticsTracker
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentInformationAnalyticsTrackerHelper
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentInformationEvent
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentValidityAnalyticsTrackerHelper
import com.renbelia.mobile.android.documentcapture.domain.analytics.DocumentValidityFinishesEvent

/** The document capture's analytics helpers, over the SDK's tracker. */
internal object DocumentCaptureCoreAnalyticsModule {

    /**
     * Returns a new helper on every call, built over the given tracker and the factory for
     * document information events.
     */
    fun providesDocumentInformationAnalyticsTrackerHelper(
        tracker: AnalyticsTracker,
        eventFactory: DocumentInformationEvent.Factory
    ): DocumentInformationAnalyticsTrackerHelper = DocumentInformationAnalyticsTrackerHelper(tracker, eventFactory)

    /**
     * Returns a new helper on every call, built over the given tracker and the factory for the
     * document validity finishes event.
     */
    fun providesDocumentValidityAnalyticsTrackerHelper(
        tracker: AnalyticsTracker,
        eventFactory: DocumentValidityFinishesEvent.Factory
    ): DocumentValidityAnalyticsTrackerHelper = DocumentValidityAnalyticsTrackerHelper(tracker, eventFactory)
}

/*
 * Builds a document information event from the document's type, country, page count and resource
 * id through the injected factory, and passes it straight to the analytics tracker. No state is
 * kept between calls.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsTracker
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

internal class DocumentInformationAnalyticsTrackerHelper(
    private val analyticsTracker: AnalyticsTracker,
    private val documentInformationEventFactory: DocumentInformationEvent.Factory
) {

    /**
     * numPages may be null and is passed on unchanged, so the page count is left out of the
     * event's properties.
     */
    fun trackDocumentInformation(
        documentType: DocumentRequirementEntity.DocumentTypeEntity,
        countryIso3Code: String,
        numPages: Int?,
        resourceId: String
    ) {
        val event: DocumentInformationEvent =
            documentInformationEventFactory.create(documentType, countryIso3Code, numPages, resourceId)

        analyticsTracker.track(event)
    }
}

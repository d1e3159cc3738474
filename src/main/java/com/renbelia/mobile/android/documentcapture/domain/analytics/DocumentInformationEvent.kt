/*
 * Defines the document information analytics event, whose only context is a DocumentDetailsContext
 * held in a one-element list under a fixed label. Its Factory fills in the requirement id and
 * session id from the DocumentCaptureConfiguration it holds, so callers pass only the per-document
 * values.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsContext
import com.renbelia.mobile.android.analytics.core.AnalyticsEvent
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

internal data class DocumentInformationEvent(
    val documentDetailsContext: DocumentDetailsContext
) : AnalyticsEvent {

    override val contexts: List<AnalyticsContext> = listOf(documentDetailsContext)

    override val label: String
        get() = "document_information"

    class Factory(private val documentCaptureConfiguration: DocumentCaptureConfiguration) {

        fun create(
            documentType: DocumentRequirementEntity.DocumentTypeEntity,
            countryIso3Code: String,
            numPages: Int?,
            resourceId: String
        ): DocumentInformationEvent {
            // Arguments go to DocumentDetailsContext by position, so this order must match its
            // constructor. The requirement id comes before the resource id, and the session id
            // comes last.
            return DocumentInformationEvent(
                DocumentDetailsContext(
                    documentType,
                    countryIso3Code,
                    numPages,
                    documentCaptureConfiguration.requirementId,
                    resourceId,
                    documentCaptureConfiguration.session.sessionId
                )
            )
        }
    }
}

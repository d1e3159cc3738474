/*
 * Defines the analytics event sent when document validity finishes, holding one
 * DocumentValidityContext in its context list under a fixed label. Its Factory takes the result
 * and resource id from the caller, and the session and requirement ids from the configuration it
 * was built with.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsContext
import com.renbelia.mobile.android.analytics.core.AnalyticsEvent
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration

internal data class DocumentValidityFinishesEvent(
    val documentValidityContext: DocumentValidityContext
) : AnalyticsEvent {

    override val contexts: List<AnalyticsContext> = listOf(documentValidityContext)

    override val label: String
        get() = "document_validity_finishes"

    class Factory(private val documentCaptureConfiguration: DocumentCaptureConfiguration) {

        /**
         * Arguments are positional in the order result, session id, requirement id, resource id.
         * This differs from the order DocumentDetailsContext uses, so take care when editing
         * either call.
         */
        fun create(result: DocumentValidityContext.Result, resourceId: String): DocumentValidityFinishesEvent =
            DocumentValidityFinishesEvent(
                DocumentValidityContext(
                    result,
                    documentCaptureConfiguration.session.sessionId,
                    documentCaptureConfiguration.requirementId,
                    resourceId
                )
            )
    }
}

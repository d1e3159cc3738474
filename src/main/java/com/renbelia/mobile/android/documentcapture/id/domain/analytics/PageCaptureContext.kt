/*
 * Analytics context for how one page was captured, with its page number, requirement, resource and
 * session.
 */
package com.renbelia.mobile.android.documentcapture.id.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsContext

/** How one page of a document was captured, sent with its page capture event. */
internal data class PageCaptureContext(
    val captureMode: CaptureMode,
    val pageNumber: Int,
    val requirementId: String,
    val resourceId: String,
    val sessionId: String
) : AnalyticsContext {

    override val name: String = "page_capture"

    /**
     * capture_mode sends CaptureMode.value rather than the constant name, and page_number goes out
     * as an Int, not a string.
     */
    override val properties: Map<String, Any> = mapOf(
        "capture_mode" to captureMode.value,
        "page_number" to pageNumber,
        "requirement_id" to requirementId,
        "resource_id" to resourceId,
        "yds_session_id" to sessionId
    )

    override val schemaVersion: String = "2-0-0"

    enum class CaptureMode(val value: String) {
        AUTO("AUTO"),
        MANUAL("MANUAL")
    }
}

/*
 * Analytics context carrying a SUCCESS, FAILURE or CANCELLED result with session, requirement and
 * resource IDs. Its properties map is built once at construction.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsContext

internal data class DocumentValidityContext(
    val result: Result,
    val sessionId: String,
    val requirementId: String,
    val resourceId: String
) : AnalyticsContext {

    override val name: String = "document_validity_context"

    override val properties: Map<String, Any> = mapOf(
        "result" to result.value,
        "yds_session_id" to sessionId,
        "requirement_id" to requirementId,
        "resource_id" to resourceId
    )

    override val schemaVersion: String = "2-0-0"

    /**
     * Properties report the value string rather than the constant name, so renaming a constant
     * doesn't change the string that is sent.
     */
    enum class Result(val value: String) {
        SUCCESS("SUCCESS"),
        FAILURE("FAILURE"),
        CANCELLED("CANCELLED")
    }
}

/*
 * Describes one captured document as an analytics context: its type, issuing country, optional
 * page count, and the requirement, resource and session ids. These are flattened into a property
 * map that is sent under a fixed name and schema version.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsContext
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentRequirementEntity

/**
 * The map is built once, when the object is created. With numPages null it holds five entries;
 * with numPages 3 it gains a sixth, number_of_pages to 3.
 */
internal data class DocumentDetailsContext(
    val documentType: DocumentRequirementEntity.DocumentTypeEntity,
    val countryIso3Code: String,
    val numPages: Int?,
    val requirementId: String,
    val resourceId: String,
    val sessionId: String
) : AnalyticsContext {

    override val name: String
        get() = "document_details"

    // The page count is only reported when it is known
    override val properties: Map<String, Any> =
        mutableMapOf<String, Any>(
            "document_type" to documentType.value,
            "issuing_country" to countryIso3Code,
            "requirement_id" to requirementId,
            "resource_id" to resourceId,
            "yds_session_id" to sessionId
        ).apply { numPages?.let { put("number_of_pages", it) } }

    override val schemaVersion: String = "2-0-0"
}

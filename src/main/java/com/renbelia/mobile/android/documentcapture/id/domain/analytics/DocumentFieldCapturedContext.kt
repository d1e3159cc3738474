/*
 * Analytics context for one field the scan read from a page, tagged with its resource and session.
 * The name, properties and schema version are fixed when the object is built.
 */
package com.renbelia.mobile.android.documentcapture.id.domain.analytics

import com.renbelia.mobile.android.analytics.core.AnalyticsContext

/** One field the scan read from a captured page, sent with its page capture event. */
internal data class DocumentFieldCapturedContext(
    val field: DocumentField,
    val resourceId: String,
    val sessionId: String
) : AnalyticsContext {

    override val name: String = "document_field_captured"

    /**
     * Built once at construction. field is sent as the enum constant's name, so HOLDER_FAMILY_NAME
     * goes out as "HOLDER_FAMILY_NAME"; renaming a constant changes the reported value.
     */
    override val properties: Map<String, Any> = mapOf(
        "field" to field.name,
        "resource_id" to resourceId,
        "yds_session_id" to sessionId
    )

    override val schemaVersion: String = "2-0-0"

    enum class DocumentField {
        ADDRESS_LINES,
        POSTCODE,
        COUNTRY,
        FULL_ADDRESS,
        HOLDER_PREFIX,
        HOLDER_FIRST_NAME,
        HOLDER_GIVEN_NAMES,
        HOLDER_MIDDLE_NAMES,
        HOLDER_FAMILY_NAME,
        HOLDER_SUFFIX,
        HOLDER_FULL_NAME,
        HOLDER_DATE_OF_BIRTH,
        HOLDER_PLACE_OF_BIRTH,
        HOLDER_GENDER,
        HOLDER_NATIONALITY,
        ISSUE_DATE,
        EXPIRY_DATE,
        ISSUING_COUNTRY,
        ISSUING_AUTHORITY,
        DOCUMENT_NUMBER,
        MRZ_DATA,
        MRZ_PARSED,
        MRZ_VERIFIED,
        DOCUMENT_NUMBER_VALID,
        DOCUMENT_RECOGNIZED_TYPE
    }
}

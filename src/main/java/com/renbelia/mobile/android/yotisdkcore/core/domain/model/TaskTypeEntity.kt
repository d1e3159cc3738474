/*
 * Enumerates the two tasks: ID document and supplementary document text extraction.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

enum class TaskTypeEntity {

    ID_DOCUMENT_TEXT_DATA_EXTRACTION,
    SUPPLEMENTARY_DOCUMENT_TEXT_DATA_EXTRACTION
}

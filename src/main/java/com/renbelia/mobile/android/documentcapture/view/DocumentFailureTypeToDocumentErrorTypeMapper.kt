/*
 * Turns a failure type into the error type used for document-capture errors. Only
 * DocumentFeatureFailureType subtypes are accepted, and any other YdsFailureType throws
 * IllegalArgumentException.
 */
package com.renbelia.mobile.android.documentcapture.view

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.model.YdsFailureType

internal class DocumentFailureTypeToDocumentErrorTypeMapper : Mapper<YdsFailureType, DocumentErrorType> {
    override fun map(from: YdsFailureType): DocumentErrorType {
        return when (from) {
            is DocumentFeatureFailureType -> {
                // As a when expression with no else, this must cover every
                // DocumentFeatureFailureType subtype to compile. Requirement failures map to
                // DOCUMENT_RESOURCE_CONFIGURATION, and resource failures map to
                // SCAN_CONFIGURATION.
                when (from) {
                    is DocumentFeatureFailureType.DocumentRequirementFailureType -> DocumentErrorType.DOCUMENT_RESOURCE_CONFIGURATION
                    is DocumentFeatureFailureType.DocumentResourceFailureType -> DocumentErrorType.SCAN_CONFIGURATION
                    is DocumentFeatureFailureType.DocumentNotOwnedFailureType -> DocumentErrorType.DOES_NOT_HAVE_DOCUMENT
                    is DocumentFeatureFailureType.DocumentCountryNotListedFailureType -> DocumentErrorType.COUNTRY_NOT_LISTED
                }
            }
            else -> {
                throw IllegalArgumentException("Cannot map $from")
            }
        }
    }
}

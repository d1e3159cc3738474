package com.renbelia.mobile.android.documentcapture.id.entity

import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity

data class IdDocumentEntity(
    override val resourceInfo: DocumentResourceInfoEntity,
    val pages: List<IdDocumentPageEntity>,
    val ocrRequired: Boolean,
    val nfcAvailable: Boolean,
    val _ocrDocumentFields: DocumentFieldsEntity?,
    val chipData: Map<String, Any>?
) : IDocumentEntity {

    /**
     * Fixed at construction. When OCR is required, a missing result becomes an empty
     * DocumentFieldsEntity. When it isn't, this is null even if fields were given.
     */
    val ocrDocumentFields: DocumentFieldsEntity? =
        if (ocrRequired) _ocrDocumentFields ?: DocumentFieldsEntity() else null

    // True when the OCR result holds date of birth, document number and expiry date
    fun hasChipAccessFields(): Boolean {
        // Reads the raw constructor value, so the empty placeholder from ocrDocumentFields never
        // passes.
        val fields = _ocrDocumentFields
        return fields != null &&
            fields.holder?.dateOfBirth != null &&
            fields.documentNumber != null &&
            fields.expiryDate != null
    }

    /**
     * Compares the raw _ocrDocumentFields. The derived property depends only on it and
     * ocrRequired, so it needs no separate check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdDocumentEntity

        if (resourceInfo != other.resourceInfo) return false
        if (pages != other.pages) return false
        if (ocrRequired != other.ocrRequired) return false
        if (nfcAvailable != other.nfcAvailable) return false
        if (_ocrDocumentFields != other._ocrDocumentFields) return false
        if (chipData != other.chipData) return false

        return true
    }

    /**
     * Uses the same fields as equals, with null hashing to 0, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = resourceInfo.hashCode()
        result = 31 * result + pages.hashCode()
        result = 31 * result + ocrRequired.hashCode()
        result = 31 * result + nfcAvailable.hashCode()
        result = 31 * result + (_ocrDocumentFields?.hashCode() ?: 0)
        result = 31 * result + (chipData?.hashCode() ?: 0)

        return result
    }
}

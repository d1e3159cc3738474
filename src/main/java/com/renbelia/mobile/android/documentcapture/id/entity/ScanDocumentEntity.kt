package com.renbelia.mobile.android.documentcapture.id.entity

import com.renbelia.mobile.android.documentcapture.domain.model.DocumentPageEntity
import com.renbelia.mobile.android.documentcapture.domain.model.DocumentResourceInfoEntity
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity
import com.renbelia.mobile.android.documentcapture.id.extraction.NfcScanMode

/**
 * A scanned ID document: its resource, pages, what the scan read, and whether its chip can and
 * should be read.
 */
data class ScanDocumentEntity(
    override val resourceInfo: DocumentResourceInfoEntity,
    val pages: List<DocumentPageEntity>,
    val ocrRequired: Boolean,
    val hasNfcChip: Boolean,
    val _ocrDocumentFields: DocumentFieldsEntity?,
    val chipData: Map<String, Any>?,
    val nfcScanMode: NfcScanMode = NfcScanMode.UNKNOWN
) : IDocumentEntity {

    /**
     * Fixed at construction. When OCR is required, a missing result becomes an empty
     * DocumentFieldsEntity. When it isn't, this is null even if fields were given.
     */
    val ocrDocumentFields: DocumentFieldsEntity? =
        if (ocrRequired) _ocrDocumentFields ?: DocumentFieldsEntity() else null

    /** The resource asks for the chip to be read. */
    fun isNfcSelected(): Boolean = nfcScanMode == NfcScanMode.YES

    /** The document's country as the scan read it, if it did. */
    fun documentCountry(): AddressEntity.CountryEntity? = ocrDocumentFields?.address?.country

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

        other as ScanDocumentEntity

        if (resourceInfo != other.resourceInfo) return false
        if (pages != other.pages) return false
        if (ocrRequired != other.ocrRequired) return false
        if (hasNfcChip != other.hasNfcChip) return false
        if (_ocrDocumentFields != other._ocrDocumentFields) return false
        if (chipData != other.chipData) return false
        if (nfcScanMode != other.nfcScanMode) return false

        return true
    }

    /**
     * Uses the same fields as equals, with null hashing to 0, so equal objects hash equally.
     */
    override fun hashCode(): Int {
        var result = resourceInfo.hashCode()
        result = 31 * result + pages.hashCode()
        result = 31 * result + ocrRequired.hashCode()
        result = 31 * result + hasNfcChip.hashCode()
        result = 31 * result + (_ocrDocumentFields?.hashCode() ?: 0)
        result = 31 * result + (chipData?.hashCode() ?: 0)
        result = 31 * result + nfcScanMode.hashCode()

        return result
    }
}

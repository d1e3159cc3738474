/*
 * Compares document entities solely by their document type's priority, ascending.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain

/**
 * Orders documents by the priority of their document type.
 */
internal class DocumentRequirementEntityCountryEntitySpecialComparator :
    Comparator<DocumentRequirementEntity.DocumentEntity> {


    override fun compare(
        lhs: DocumentRequirementEntity.DocumentEntity,
        rhs: DocumentRequirementEntity.DocumentEntity,
    ): Int {
        // For priorities 1 and 3 this returns a negative value, so lhs sorts first; equal
        // priorities give 0.
        return compareValues(lhs.documentType.priority, rhs.documentType.priority)
    }
}

/*
 * Merges extracted document data field by field, for the whole document, for its address and for
 * its holder. Each function returns other when the receiver is null. Otherwise it copies the
 * receiver and takes every non-null field of other, keeping the receiver's value only where
 * other's field is null.
 */
package com.renbelia.mobile.android.documentcapture.id.ui

import com.renbelia.mobile.android.documentcapture.id.domain.AddressEntity
import com.renbelia.mobile.android.documentcapture.id.domain.DocumentFieldsEntity
import com.renbelia.mobile.android.documentcapture.id.domain.HolderEntity

/**
 * Merge fields from [other] entity into this entity.
 *
 * In case of a conflict, field is populated from [other] entity; a field that is null in [other]
 * keeps the value of this entity. A null receiver yields [other].
 */
internal fun DocumentFieldsEntity?.merge(other: DocumentFieldsEntity): DocumentFieldsEntity {
    // For example, a null receiver merged with an entity holding only a document number returns
    // that entity unchanged.
    this ?: return other
    // The nested holder, secondaryHolder and address are taken whole from other when present, not
    // merged through the functions below.
    return copy(
        holder = other.holder ?: holder,
        secondaryHolder = other.secondaryHolder ?: secondaryHolder,
        address = other.address ?: address,
        issueDate = other.issueDate ?: issueDate,
        expiryDate = other.expiryDate ?: expiryDate,
        documentNumber = other.documentNumber ?: documentNumber,
        issuingCountry = other.issuingCountry ?: issuingCountry,
        documentType = other.documentType ?: documentType,
        issuingAuthority = other.issuingAuthority ?: issuingAuthority
    )
}

// The country is always taken from [other]
internal fun AddressEntity?.merge(other: AddressEntity): AddressEntity {
    this ?: return other

    // For example, a receiver with city "A" merged with an other that has city null and postalCode
    // "B" keeps city "A" and takes postalCode "B".
    return copy(
        lines = other.lines ?: lines,
        line1 = other.line1 ?: line1,
        line2 = other.line2 ?: line2,
        line3 = other.line3 ?: line3,
        line4 = other.line4 ?: line4,
        country = other.country,
        city = other.city ?: city,
        region = other.region ?: region,
        county = other.county ?: county,
        state = other.state ?: state,
        postalCode = other.postalCode ?: postalCode,
        zipCode = other.zipCode ?: zipCode,
        extra = other.extra ?: extra
    )
}

internal fun HolderEntity?.merge(other: HolderEntity): HolderEntity {
    this ?: return other

    // nestedFields and nonNestedFields are replaced as whole values, not combined.
    return copy(
        firstName = other.firstName ?: firstName,
        middleName = other.middleName ?: middleName,
        lastName = other.lastName ?: lastName,
        maidenName = other.maidenName ?: maidenName,
        placeOfBirth = other.placeOfBirth ?: placeOfBirth,
        nationality = other.nationality ?: nationality,
        titleInfo = other.titleInfo ?: titleInfo,
        dateOfBirth = other.dateOfBirth ?: dateOfBirth,
        personalNumber = other.personalNumber ?: personalNumber,
        nestedFields = other.nestedFields ?: nestedFields,
        nonNestedFields = other.nonNestedFields ?: nonNestedFields
    )
}

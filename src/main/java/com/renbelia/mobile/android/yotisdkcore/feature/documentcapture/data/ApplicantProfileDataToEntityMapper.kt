/*
 * Maps the applicant profile to the domain entity: the date of birth string is split into year,
 * month and day, the numeric address format becomes an enum, and the address parts are gathered
 * into lines, dropping absent or blank ones.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.model.ApplicantProfile
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.AddressFormatEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.ApplicantProfileEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DateOfBirthEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.StructuredPostalAddressEntity
import java.time.LocalDate

/**
 * Maps the applicant's profile. A date of birth that is not yyyy-MM-dd throws, as the document
 * cannot be checked against it; an address format outside 1 to 4 is UNKNOWN.
 */
internal class ApplicantProfileDataToEntityMapper : Mapper<ApplicantProfile, ApplicantProfileEntity> {

    override fun map(from: ApplicantProfile): ApplicantProfileEntity {
        // LocalDate.parse reads ISO_LOCAL_DATE, so "1990-04-07" gives 1990, 4 and 7, while
        // "07/04/1990" throws DateTimeParseException.
        val date = LocalDate.parse(from.dateOfBirth)
        val address = from.structuredPostalAddress
        return ApplicantProfileEntity(
            fullName = from.fullName,
            dateOfBirth = DateOfBirthEntity(date.year, date.monthValue, date.dayOfMonth),
            structuredPostalAddress = StructuredPostalAddressEntity(
                addressFormat = when (address.addressFormat) {
                    1 -> AddressFormatEntity.FORMAT_1
                    2 -> AddressFormatEntity.FORMAT_2
                    3 -> AddressFormatEntity.FORMAT_3
                    4 -> AddressFormatEntity.FORMAT_4
                    else -> AddressFormatEntity.UNKNOWN
                },
                lines = listOfNotNull(address.buildingNumber, address.addressLine1, address.addressLine2, address.townCity)
                    .filter { it.isNotBlank() },
                postalCode = address.postalCode?.takeIf { it.isNotBlank() },
                countryIso = address.countryIso
            )
        )
    }
}

package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain

/** A date of birth; month is 1 to 12. */
internal data class DateOfBirthEntity(
    val year: Int,
    val month: Int,
    val day: Int
)

/** A postal address: its format, its lines without the empty ones, and its country. */
internal data class StructuredPostalAddressEntity(
    val addressFormat: AddressFormatEntity,
    val lines: List<String>,
    val postalCode: String?,
    val countryIso: String?
)

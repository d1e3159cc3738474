package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.model

import com.google.gson.annotations.SerializedName

/**
 * The applicant's profile as the relying business gave it to the session: the ID document is
 * checked against it. The date of birth comes as yyyy-MM-dd.
 */
data class ApplicantProfile(
    @SerializedName("full_name") val fullName: String,
    @SerializedName("date_of_birth") val dateOfBirth: String,
    @SerializedName("structured_postal_address") val structuredPostalAddress: StructuredPostalAddress
)

/** A postal address in one of the vendor's address formats (1 to 4); its lines in order. */
data class StructuredPostalAddress(
    @SerializedName("address_format") val addressFormat: Int? = null,
    @SerializedName("building_number") val buildingNumber: String? = null,
    @SerializedName("address_line1") val addressLine1: String? = null,
    @SerializedName("address_line2") val addressLine2: String? = null,
    @SerializedName("town_city") val townCity: String? = null,
    @SerializedName("postal_code") val postalCode: String? = null,
    @SerializedName("country_iso") val countryIso: String? = null
)

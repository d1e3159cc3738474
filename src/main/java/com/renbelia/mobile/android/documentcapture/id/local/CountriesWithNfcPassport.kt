/*
 * Gson model for the bundled NFC passport JSON, where the key passportSkipNFCSelection fills
 * countries.
 */
package com.renbelia.mobile.android.documentcapture.id.local

import com.google.gson.annotations.SerializedName

data class CountriesWithNfcPassport(
    @SerializedName("version")
    val version: Int,
    @SerializedName("passportSkipNFCSelection")
    val countries: List<String>
)

package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/** What the user pays for an in-branch verification: an amount in a currency (ISO 4217 code). */
data class UserPrice(
    @SerializedName("amount") val amount: String,
    @SerializedName("currency") val currency: String
)

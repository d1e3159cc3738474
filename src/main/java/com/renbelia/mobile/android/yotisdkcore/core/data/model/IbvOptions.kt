/*
 * Gson model wrapping one user_price entry, declared non-null, of type UserPrice.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

data class IbvOptions(
    @SerializedName("user_price") val userPrice: UserPrice
)

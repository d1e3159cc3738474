/*
 * Gson model carrying one optional date, read from the JSON key date_from.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import java.util.Date

import com.google.gson.annotations.SerializedName

data class DocumentRequirements(
    @SerializedName("date_from") val dateFrom: Date?
)

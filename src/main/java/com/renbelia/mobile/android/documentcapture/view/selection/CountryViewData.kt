/*
 * Parcelable country option identified by an ISO3 code, whose documents default to an empty list.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CountryViewData(
    val iso3Code: String,
    val documents: List<DocumentViewData> = listOf()
) : CountrySelectionOptionViewData(), Parcelable

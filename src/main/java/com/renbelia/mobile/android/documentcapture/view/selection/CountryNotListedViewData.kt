package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * The country picker's option for a user whose country isn't in the list, shown with the text of
 * [idResource].
 */
@Parcelize
data class CountryNotListedViewData(@StringRes val idResource: Int) : CountrySelectionOptionViewData(), Parcelable

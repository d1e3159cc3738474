/*
 * Parcelable base for the options the country picker can select and return.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.os.Parcelable

sealed class CountrySelectionOptionViewData(
) : Parcelable

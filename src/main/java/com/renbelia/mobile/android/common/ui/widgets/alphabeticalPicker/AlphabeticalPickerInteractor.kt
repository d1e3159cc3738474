/*
 * Declares the one asynchronous step that turns raw picker items and an optional footer into
 * ready-to-show picker data.
 */
package com.renbelia.mobile.android.common.ui.widgets.alphabeticalPicker

import io.reactivex.Single

internal interface AlphabeticalPickerInteractor {

    fun processPickerItems(shouldShowIndexLetter: Boolean,
                           items: List<AlphabeticalPickerModel>,
                           footerInfo: AlphabeticalPickerFooterInfo? = null): Single<AlphabeticalPickerData>
}

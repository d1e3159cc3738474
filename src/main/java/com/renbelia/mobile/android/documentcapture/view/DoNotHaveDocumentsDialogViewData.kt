package com.renbelia.mobile.android.documentcapture.view

import com.renbelia.mobile.android.documentcapture.R

/**
 * Information that dialogs showing 'Do not have one of these documents' need.
 */
data class DoNotHaveDocumentsDialogViewData
    /**
     * The internal constructor means only this module can create instances, and only textId has to
     * be given.
     */
    internal constructor(
        /** The text to show on the body part of the Dialog. */
        val textId: Int,
        /** The text to show on the positive action. */
        val positiveButtonId: Int = R.string.ios_android_yds_document_education_dont_own_one,
        /** The text to show on the negative action, by default "Cancel" */
        val negativeButtonId: Int = R.string.ios_android_yds_common_cancel
    )

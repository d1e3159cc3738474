package com.renbelia.mobile.android.commonui

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

/**
 * What a [GenericMessageFragment] shows: its title, its text, its action and (0 for none) its
 * secondary action, with the arguments of the screen that shows the message.
 */
@Parcelize
data class GenericMessageArguments(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @StringRes val actionButtonRes: Int,
    @StringRes val secondaryActionButtonRes: Int,
    val customArgs: GenericMessageFragment.IGenericMessageCustomArgs?
) : Parcelable {

    fun toBundle(): Bundle = bundleOf(GenericMessageFragment.ARG_NAV_ARGUMENTS to this)
}

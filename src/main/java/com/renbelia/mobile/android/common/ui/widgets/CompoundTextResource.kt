package com.renbelia.mobile.android.common.ui.widgets

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * A text made of the string resource [idResource] formatted with [args]: plain values go in as
 * they are, [StringResId] arguments are resolved to their strings first.
 */
@Parcelize
data class CompoundTextResource(
    @StringRes val idResource: Int,
    val args: @RawValue List<Any> = emptyList(),
    val transformation: StringTransformation = StringTransformation.NONE
) : Parcelable {

    /** An argument that is itself a string resource. */
    @Parcelize
    data class StringResId(@StringRes val id: Int) : Parcelable

    fun getText(context: Context): String {
        val formatArgs = args.map { if (it is StringResId) context.getString(it.id) else it }.toTypedArray()
        return context.getString(idResource, *formatArgs)
    }
}

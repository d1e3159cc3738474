/*
 * Binds one ValidationListItem into a validation cell. The icon and header are always set; each
 * text line is shown only when it has content.
 */
package com.renbelia.mobile.android.documentcapture.view.validation

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renbelia.mobile.android.commonui.CompoundTextResource
import com.renbelia.mobile.android.documentcapture.databinding.YdsFragmentDocumentValidationCellBinding

internal class DocumentValidationViewHolder(private val binding: YdsFragmentDocumentValidationCellBinding) :
    RecyclerView.b0_2(binding.root) {

    fun bind(item: ValidationListItem) {
        with(binding) {
            imageViewItem.setImageResource(item.icon)
            textViewItemHeader.setText(item.header)
            textViewItemText.bindText(item.text)
            textViewItemTextSecondary.bindText(item.textSecondary)
        }
    }

    /**
     * The view becomes GONE, taking no space, when textResource is null or a(context) returns
     * null. Otherwise it is set VISIBLE again, because a recycled row may have been hidden before.
     */
    private fun TextView.bindText(textResource: CompoundTextResource?) {
        val textValue = textResource?.a(context)
        if (textValue != null) {
            visibility = View.VISIBLE
            text = textValue
        } else {
            visibility = View.GONE
        }
    }
}

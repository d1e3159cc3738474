/*
 * Binds the two document selection rows to option buttons: a document row shows a title, optional
 * requirement text and either a loading state or its restored end icon, while the other row shows
 * only a label. Each bind replaces the click listener, so a recycled holder calls back for its
 * current item.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renbelia.mobile.android.common.ui.widgets.button.YotiOptionButton
import com.renbelia.mobile.android.documentcapture.databinding.YdsDoNotHaveDocumentCellBinding
import com.renbelia.mobile.android.documentcapture.databinding.YdsDocumentTypeCellBinding

internal sealed class DocumentSelectionListItemViewHolder(rootView: View) :
    RecyclerView.ViewHolder(rootView) {

    class DocumentNameItemViewHolder(private val binding: YdsDocumentTypeCellBinding) :
        DocumentSelectionListItemViewHolder(binding.root) {

        fun bind(
            documentName: Int,
            documentRequirement: String?,
            showLoading: Boolean,
            onClick: () -> Unit
        ) =
            with<YotiOptionButton, Unit>(binding.buttonDocument) {
                // documentName is a string resource id, resolved through the button's own context.
                setTitle(context.getString(documentName))
                setDescription(documentRequirement)
                if (showLoading) {
                    startLoading()
                } else {
                    // Stop the loading animation and restore the end icon with its tint
                    val drawable: Drawable? = (findCachedViewById(2131362365) as ImageView).drawable
                    // Clearing the callback detaches the old drawable from the view so it stops
                    // requesting redraws.
                    drawable?.callback = null
                    if (drawable is Animatable) {
                        drawable.stop()
                    }
                    // A stored tint is reapplied; with none, any leftover colour filter is cleared
                    // so the icon shows untinted.
                    endIconTintColor?.let { setEndIconTint(it) } ?: run {
                        endIconTintColor = null
                        (findCachedViewById(2131362365) as ImageView).clearColorFilter()
                    }
                    (findCachedViewById(2131362365) as ImageView).setImageDrawable(endIconDrawable)
                }
                setOnClickListener { onClick() }
            }
    }

    class DoNotHaveDocumentsItemViewHolder(private val binding: YdsDoNotHaveDocumentCellBinding) :
        DocumentSelectionListItemViewHolder(binding.root) {

        /**
         * Unlike the document row, the label id is passed to setTitle unresolved.
         */
        fun bind(labelId: Int, onClick: () -> Unit) =
            with(binding.buttonDoNotHaveDocuments) {
                setTitle(labelId)
                setOnClickListener { onClick() }
            }
    }
}

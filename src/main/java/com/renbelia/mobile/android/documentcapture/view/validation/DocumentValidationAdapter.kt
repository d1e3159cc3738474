/*
 * Shows ValidationListItem rows in a RecyclerView, inflating one validation cell per row and
 * handing each item to DocumentValidationViewHolder to bind.
 */
package com.renbelia.mobile.android.documentcapture.view.validation

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renbelia.mobile.android.documentcapture.R
import com.renbelia.mobile.android.documentcapture.databinding.YdsFragmentDocumentValidationCellBinding

internal class DocumentValidationAdapter : RecyclerView.Adapter<DocumentValidationViewHolder>() {

    /**
     * Assigning a new list rebinds every row at once, without working out which rows changed.
     */
    var items: List<ValidationListItem> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DocumentValidationViewHolder, position: Int) {
        // A position past the end of the list binds nothing instead of throwing.
        items.getOrNull(position)?.let {
            holder.bind(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentValidationViewHolder {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        val binding = YdsFragmentDocumentValidationCellBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.yds_fragment_document_validation_cell, parent, false
            )
        )
        return DocumentValidationViewHolder(binding)
    }
}

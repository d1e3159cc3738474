/*
 * Shows a list of document bitmaps in a RecyclerView, inflating one image item per position and
 * handing that position's bitmap to the holder.
 */
package com.renbelia.mobile.android.documentcapture.id.ui

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentcapture.id.binding.ImageViewBinding

internal class DocumentImageAdapter : RecyclerView.Adapter<DocumentImageViewHolder>() {

    private var images: List<Bitmap> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DocumentImageViewHolder(
            ImageViewBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.yds_item_id_document_image,
                    parent,
                    false
                )
            )
        )

    override fun onBindViewHolder(holder: DocumentImageViewHolder, position: Int) {
        // Positions past the list are skipped, leaving the holder's previous image in place.
        images.getOrNull(position)?.let { image -> holder.showBitmap(image) }
    }

    override fun getItemCount(): Int = images.size

    fun setImages(value: List<Bitmap>) {
        images = value
        // The whole list is replaced, so every item is rebound rather than diffed.
        notifyDataSetChanged()
    }
}

/*
 * Holds one inflated image item and shows a given bitmap in its documentImage view through the
 * setBitmap extension.
 */
package com.renbelia.mobile.android.documentcapture.id.ui

import android.graphics.Bitmap
import com.renbelia.mobile.android.commonui.extension.setBitmap
import com.renbelia.mobile.android.documentcapture.id.binding.ImageViewBinding

internal class DocumentImageViewHolder(private val binding: ImageViewBinding) :
    androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    fun showBitmap(bitmap: Bitmap) {
        binding.documentImage.setBitmap(bitmap)
    }
}

/*
 * A switch preference row that, on each bind, loads imageUrl into the row's magazine_image view
 * through ImageLoader with the small error image, then lets SwitchPreference bind the switch.
 */
package tv.arte.plus7.leanback.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreference

import tv.arte.plus7.R
import tv.arte.plus7.util.images.ImageLoader

class MagazineSwitchPreference : SwitchPreference {

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context) : super(context, null)

    /**
     * Read at bind time, so changing it after binding shows only on the next bind.
     */
    var imageUrl: String? = null
    var magazineTitle: String? = null

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        // If the row's layout has no magazine_image view, no image is loaded and the switch still
        // binds.
        holder?.itemView?.findViewById<ImageView>(R.id.magazine_image)?.let {
            ImageLoader.loadImage(it, imageUrl, ImageLoader.ErrorImageSize.SMALL)
        }
        super.onBindViewHolder(holder)
    }
}

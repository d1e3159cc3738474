/*
 * Starts the activity's postponed enter transition once the bitmap request ends, whether it loaded
 * or failed, so the transition isn't left waiting on the image. Both callbacks return false,
 * leaving Glide to handle the result as usual.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GlideLoadListener(private val fragment: PlaybackCallbacks) : RequestListener<Bitmap> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean = with(fragment.activity) {
        (this as? Activity)?.startPostponedEnterTransition()
        false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = with(fragment.activity) {
        (this as? Activity)?.startPostponedEnterTransition()
        false
    }
}

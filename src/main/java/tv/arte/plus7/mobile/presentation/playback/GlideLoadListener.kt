package tv.arte.plus7.mobile.presentation.playback

import android.app.Activity
import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Both callbacks start the postponed enter transition, so the screen is not left postponed
 * whichever one runs.
 */
internal class GlideLoadListener(private val fragment: PlaybackCallbacks) : s4.e_2<Bitmap> {
    override fun b(e: GlideException?, target: t4.h_2<Bitmap>) = with(fragment.activity) {
        (this as? Activity)?.startPostponedEnterTransition()
        // Activity is null or not an Activity: nothing is started.
        Unit
    }

    override fun g(
        resource: Bitmap?,
        model: Any,
        target: t4.h_2<Bitmap>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = with(fragment.activity) {
        (this as? Activity)?.startPostponedEnterTransition()
        false
    }
}

package clip

import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.exoplayer2.Player

/**
 * The clip player over a teaser's image on the TV: it adds its player view over the image, fades
 * the image out while the clip plays and back in when the clip is taken away.
 */
interface ClipPlayerView {
    fun setPlayer(player: Player?)

    fun hideImageWithAnimation(image: ImageView, stillHasFocus: () -> Boolean)

    fun removeClipViewWithAnimation(image: ImageView, playerContainer: FrameLayout)

    fun addClipView(image: ImageView, playerContainer: FrameLayout)
}

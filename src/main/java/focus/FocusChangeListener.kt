package focus

import android.view.View
import tv.arte.plus7.leanback.presentation.teaser.TeaserViewImplTv

/**
 * The focus of a TV teaser card ([mode] 1): the focused card is selected (its title scrolls) and
 * starts its teaser's clip after a while (where the card may play one); a card losing focus stops its clip.
 */
class FocusChangeListener(private val teaserView: TeaserViewImplTv, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (mode != 1) return
        teaserView.isSelected = hasFocus
        if (hasFocus) {
            if (teaserView.canPlayVideoClip() && !teaserView.exoPlayerErrorOccurred) {
                teaserView.clipHandler.removeCallbacks(teaserView.clipRunnable)
                teaserView.clipHandler.postDelayed(teaserView.clipRunnable, CLIP_DELAY_MS)
            }
        } else {
            teaserView.stopClipPlayback()
        }
    }

    private companion object {
        /** The focused card's clip starts after this long, as on a window becoming visible again. */
        const val CLIP_DELAY_MS = 3000L
    }
}

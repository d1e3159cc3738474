package teaserview

/**
 * What a TV teaser card runs once its clip has taken the image's place ([mode] 0): a card that lost
 * focus while the clip started stops the clip again, so only the focused card plays.
 */
class TeaserViewCallback(private val teaserView: TeaserView, private val mode: Int) : () -> Unit {
    override fun invoke() {
        if (mode == 0 && !teaserView.hasFocus()) {
            teaserView.stopClipPlayback()
        }
    }
}

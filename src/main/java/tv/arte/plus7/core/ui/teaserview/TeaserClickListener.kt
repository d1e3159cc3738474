package tv.arte.plus7.core.ui.teaserview

import android.view.View
import teaserview.TeaserView

/** A click on a TV teaser card: opens the card's teaser through its navigator, from the card's image. */
class TeaserClickListener(private val teaserView: TeaserView) : View.OnClickListener {
    override fun onClick(view: View?) {
        val teaser = teaserView.teaser ?: return
        teaserView.navigator?.openDetail(teaser, teaserView.getOnClickTransitionData())
    }
}

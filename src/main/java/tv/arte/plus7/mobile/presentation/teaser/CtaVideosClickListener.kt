package tv.arte.plus7.mobile.presentation.teaser

import android.view.View
import app.program.ProgramTeaser

/**
 * The videos call to action of an event teaser opens that teaser.
 */
class CtaVideosClickListener(
    private val teaserView: TeaserViewImplMobile,
    private val teaser: ProgramTeaser
) : View.OnClickListener {
    override fun onClick(v: View) {
        teaserView.navigator?.navigateToTeaser(teaser, null)
    }
}

/*
 * On a click, asks the teaser view's teaserLongClickListener to show the context menu for the
 * given teaser with the view's rootView. Nothing happens if that listener is null.
 */
package tv.arte.plus7.mobile.presentation.teaser

import android.view.View
import app.program.ProgramTeaser

internal class TeaserRootClickListener(
        private val teaserView: TeaserViewImplMobile,
        private val teaser: ProgramTeaser) : View.OnClickListener {

    override fun onClick(v: View?) {
        teaser.let {
            teaserView.teaserLongClickListener?.showContextMenu(teaser, teaserView.rootView)
        }
    }

}

/*
 * Forwards a compound button's checked state to a TeaserSelectionListener as the selection of the
 * teaser bound to the given view. Nothing happens while that view has no teaser.
 */
package tv.arte.plus7.mobile.presentation.teaser

import android.widget.CompoundButton
import tv.arte.plus7.core.ui.teaserview.TeaserSelectionListener

internal class TeaserCheckedChangeListener(
        private val teaserView: TeaserViewImplMobile,
        private val teaserSelectedListener: TeaserSelectionListener) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        teaserView.teaser?.let {
            teaserSelectedListener.setSelected(it, isChecked)
        }
    }
}

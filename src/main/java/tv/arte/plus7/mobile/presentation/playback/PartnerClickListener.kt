package tv.arte.plus7.mobile.presentation.playback

import android.view.View
import app.program.ProgramTeaser
import tv.arte.plus7.mobile.presentation.base.ArteActivity

/**
 * Opens the shop teaser's link in the web view through the activity's navigator. [kind] names the
 * role the listener was made for; the details screen makes it for the shop teaser (0) only.
 */
class PartnerClickListener(
    private val teaser: ProgramTeaser,
    private val fragment: BasePlayerDetailsFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        (fragment.activity as? ArteActivity)?.navigator?.openDeeplink(teaser.url)
    }
}

/*
 * Hosts the TV guide fragment in one container and, when a later intent asks for today, moves that
 * fragment's view model back to today's page.
 */
package tv.arte.plus7.mobile.presentation.tvguide

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import tv.arte.plus7.R

@AndroidEntryPoint
open class TvGuideActivity : HiltTvGuideActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.default_activity)

        // Add only on a fresh start: after recreation the fragment manager restores the tagged
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.activityContent, TvGuideFragmentMobile(), "TV_GUIDE_FRAGMENT_TAG")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.getBooleanExtra("EXTRA_GO_TO_TODAY", false)) {
            val fragment = supportFragmentManager.findFragmentByTag("TV_GUIDE_FRAGMENT_TAG")
            (fragment as? TvGuideFragmentMobile)?.viewModelMobile?.apply {
                setSelectedIndex(getTodayIndex())
            }
        }
    }
}

/*
 * Hosts OfflineVideosFragment in the activity_offline_videos layout.
 */
package tv.arte.plus7.mobile.presentation.arteclub.offline

import android.os.Bundle

import tv.arte.plus7.mobile.R

open class OfflineVideosActivity : OfflineVideosBaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offline_videos)

        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, and adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_content, OfflineVideosFragment())
                .commit()
        }
    }

    /**
     * Up navigation behaves like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}

/*
 * Activity that inflates its layout and, on first creation only, adds a MyVideosFragment to its
 * container.
 */
package tv.arte.plus7.mobile.presentation.arteclub.home

import android.os.Bundle
import androidx.fragment.app.commit
import tv.arte.plus7.R

open class MyVideosActivity : ArteClubActivityBase() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_videos)
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // one would stack a duplicate.
        if (savedInstanceState != null) return

        supportFragmentManager.commit {
            add(R.id.my_videos_container, MyVideosFragment(), "MY_VIDEOS_FRAGMENT_TAG")
        }
    }
}

/*
 * Shows a collection detail screen: on first creation it reads the collection id and optional
 * deeplink source from the launching intent and passes them as arguments to a newly added
 * CollectionDetailFragment. The Up action is routed to back handling.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import tv.arte.plus7.R

open class CollectionDetailActivity : CollectionDetailActivityComponentBase() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collection_detail)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            val id = intent.getStringExtra("EXTRA_COLLECTION_ID") ?: ""
            val deeplinkSource = intent.getStringExtra("EXTRA_DEEPLINK_SOURCE")
            supportFragmentManager.commit {
                val fragment: Fragment = CollectionDetailFragment()
                fragment.arguments = Bundle().apply {
                    putString("EXTRA_COLLECTION_DETAIL_ID", id)
                    if (deeplinkSource != null) {
                        putString("EXTRA_COLLECTION_DETAIL_DEEPLINK_SOURCE", deeplinkSource)
                    }
                }
                add(R.id.fragment_container_view, fragment)
            }
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        // Up acts like Back, so registered back callbacks run first.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}

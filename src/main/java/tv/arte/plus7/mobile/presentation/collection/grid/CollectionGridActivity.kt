/*
 * Hosts the collection grid screen: on a fresh start it reads a zone model and a tracking stats
 * JSON string from the launching intent and passes both to a new CollectionGridFragment as
 * arguments. After recreation the fragment manager restores the fragment itself, so it is added
 * only once. Up navigation goes through the back dispatcher, while the home menu item closes the
 * activity directly.
 */
package tv.arte.plus7.mobile.presentation.collection.grid

import android.os.Bundle
import android.view.MenuItem
import androidx.core.content.IntentCompat
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import tv.arte.plus7.core.model.emac.EmacZoneModel
import tv.arte.plus7.mobile.R

@AndroidEntryPoint
open class CollectionGridActivity : HiltCollectionGridActivity() {

    /**
     * The zone to show, from the intent extra named like the fragment's tag; null when the intent
     * carries none.
     */
    private val zoneModel by lazy {
        IntentCompat.getParcelableExtra(intent, CollectionGridFragment.EXTRA_COLLECTION_GRID_ACTIVITY_TYPE, EmacZoneModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_arte_club_all_teasers)

        // May be null; the fragment then logs a warning and goes on without tracking stats.
        val serverSideTrackingStats =
            intent.getStringExtra(EXTRA_COLLECTION_GRID_ACTIVITY_TRACKING_STATS_JSON)

        // Only on first creation: on recreation the restored fragment is already in the container,
        // and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            // With no zone model in the intent, no fragment is added and the container stays
            // empty.
            zoneModel?.let {
                supportFragmentManager.commit {
                    add(
                        R.id.fragment_container,
                        CollectionGridFragment().apply {
                            arguments = Bundle().apply {
                                putParcelable(CollectionGridFragment.EXTRA_COLLECTION_GRID_FRAGMENT_TYPE, it)
                                putString(
                                    CollectionGridFragment.EXTRA_COLLECTION_GRID_FRAGMENT_TRACKING_STATS,
                                    serverSideTrackingStats
                                )
                            }
                        },
                        CollectionGridFragment.EXTRA_COLLECTION_GRID_ACTIVITY_TYPE
                    )
                }
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Goes through the back dispatcher so that registered back callbacks run, whereas the home
        // item below calls finish() directly.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    companion object {
        const val NONE = 0
        const val EXTRA_COLLECTION_GRID_ACTIVITY_TRACKING_STATS_JSON: String =
            "EXTRA_COLLECTION_GRID_ACTIVITY_TRACKING_STATS_JSON"
    }
}

/*
 * Hosts one grid screen. onCreate reads the grid type, first-page URL and tracking extras from the
 * launching intent and, on a fresh start only, passes them as arguments to a newly added
 * GridFragment. After recreation the fragment manager restores the existing fragment, which
 * rebuilds its own state. The home and navigate-up actions leave the screen.
 */
package tv.arte.plus7.mobile.presentation.base.grid

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import logging.AppLogger
import tracking.ZoneTrackingData
import tv.arte.plus7.R
import tv.arte.plus7.core.ui.grid.GridType

open class GridActivity : GridActivityComponentBase() {
    private lateinit var firstPageUrl: String
    /**
     * Lazy, so the intent is read on first use; a missing extra or one that is not a GridType
     * falls back to MOST_VIEWED.
     */
    private val gridType by lazy {
        intent.getSerializableExtra("gridElementType") as? GridType ?: GridType.MOST_VIEWED
    }

    companion object {
        const val UNSPECIFIED = 0
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_category)

        // A missing URL becomes an empty string, which GridFragment's view model factory replaces
        // with the grid type's endpoint.
        firstPageUrl = intent.getStringExtra("gridElementFirstPageUrl") ?: ""
        val trackingStatsJson = intent.getStringExtra("EXTRA_GRID_ACTIVITY_TRACKING_STATS_JSON")
        // The typed getter is used on API 33 and newer; any exception is logged and tracking data
        // becomes null instead of ending onCreate.
        val trackingData: ZoneTrackingData? = try {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("EXTRA_GRID_ACTIVITY_TRACKING_DATA", ZoneTrackingData::class.java)
            } else {
                intent.getParcelableExtra<ZoneTrackingData>("EXTRA_GRID_ACTIVITY_TRACKING_DATA")
            }
        } catch (ex: Exception) {
            AppLogger.i(ex, "Intent.parcelable failed to retrieve data for key <EXTRA_GRID_ACTIVITY_TRACKING_DATA>")
            null
        }

        // Runs only when there is no saved state, so a recreated activity does not add a second
        // fragment over the restored one.
        savedInstanceState ?: supportFragmentManager.commit {
            val args = Bundle().apply {
                putSerializable("GRID_ACTIVITY_TYPE", gridType)
                putString("GRID_FIRST_PAGE_URL", firstPageUrl)
                putString("TRACKING_STATS", trackingStatsJson)
                putParcelable("ZONE_TRACKING_DATA", trackingData)
            }

            add(
                R.id.main_fragment,
                GridFragment().apply { arguments = args },
                "EXTRA_GRID_ACTIVITY_FRAGMENT_TAG",
            )
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    final override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}

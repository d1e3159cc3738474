/*
 * Hosts the My ARTE grid screen as a single fragment. On first creation it reads the grid type and
 * zone tracking data from the launching intent and passes them to MyArteGridFragment as arguments
 * under the fragment's own keys. A missing or unreadable grid type becomes UNKNOWN and unreadable
 * tracking data becomes null, so the screen still opens. The home item closes the screen with
 * finish, while up navigation goes through the back dispatcher.
 */
package tv.arte.plus7.mobile.presentation.arteclub

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.commit
import app.base.BaseArteActivity
import logging.AppLogger
import tracking.ZoneTrackingData
import tv.arte.plus7.core.ui.grid.ModernGridType
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.gridscreen.MyArteGridFragment

open class MyArteGridActivity : BaseArteActivity() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_my_arte_grid)

        // Skipped on recreation because the fragment manager restores the fragment it already
        // added, along with its arguments; adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val gridType =
                try {
                    (if (Build.VERSION.SDK_INT >= 33) {
                        intent.getSerializableExtra("myArteGridActivityType", ModernGridType::class.java)
                    } else {
                        intent.getSerializableExtra("myArteGridActivityType") as ModernGridType?
                    }) ?: ModernGridType.UNKNOWN
                } catch (e: Exception) {
                    AppLogger.error(e, "Intent.serializable failed to retrieve data for key <myArteGridActivityType>")
                    ModernGridType.UNKNOWN
                }

            // Null both when the extra is absent and when reading it throws.
            val zoneTrackingData =
                try {
                    if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("EXTRA_ZONE_TRACKING_DATA", ZoneTrackingData::class.java)
                    } else {
                        intent.getParcelableExtra<ZoneTrackingData>("EXTRA_ZONE_TRACKING_DATA")
                    }
                } catch (e: Exception) {
                    AppLogger.error(e, "Intent.parcelable failed to retrieve data for key <EXTRA_ZONE_TRACKING_DATA>")
                    null
                }

            // The fragment goes into R.id.container under the tag EXTRA_MYARTE_GRID_ACTIVITY_TYPE,
            // so it can be looked up by that tag later.
            supportFragmentManager.commit {
                val myArteGridFragment = MyArteGridFragment()

                val myArteGridFragmentArguments =
                    Bundle().apply {
                        putSerializable("MY_ARTE_GRID_TYPE", gridType)
                        putParcelable("ZONE_TRACKING_DATA", zoneTrackingData)
                    }

                myArteGridFragment.arguments = myArteGridFragmentArguments

                add(
                    R.id.container,
                    myArteGridFragment,
                    "EXTRA_MYARTE_GRID_ACTIVITY_TYPE"
                )
            }
        }
    }

    /**
     * Home finishes the activity directly instead of going through back handling.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> run {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Up navigation goes through the back dispatcher, so any registered back callbacks run before
     * the activity closes.
     */
    final override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}

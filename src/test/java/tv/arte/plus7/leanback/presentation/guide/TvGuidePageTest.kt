package tv.arte.plus7.leanback.presentation.guide

import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.openInTvActivity
import org.junit.Rule
import android.content.Intent
import android.media.tv.TvContract
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.browse.MenuItem
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.arte.plus7.leanback.R

/**
 * The TV guide page, opened as the main menu opens it: today's programs of the stand-in's guide
 * show first, a chosen day shows its own.
 */
@RunWith(RobolectricTestRunner::class)
class TvGuidePageTest {

    @get:Rule
    val standIn = TvStandIn()
    private val server get() = standIn.server

    /** The titles of the program cards the day's list shows. */
    private fun programs(page: TvGuideFragmentTv): List<String> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.tv_guide_day_programs_recycler)
        return (0 until list.childCount).map { ((list.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() }
    }

    private fun open(): TvGuideFragmentTv = openInTvActivity(TvGuideFragmentTv())

    @Test
    fun todaysProgramsShowAndAChosenDayShowsItsOwn() {
        val page = open()
        waitFor { programs(page).isNotEmpty() }
        assertEquals(listOf("Mountains of the North", "The River Delta", "Symphony in the Square"), programs(page))

        // The days run from three weeks ago to three weeks ahead; the one after today is chosen.
        val days = page.requireView().findViewById<RecyclerView>(R.id.tv_guide_dates_recycler)
        assertEquals(43, days.adapter!!.itemCount)
        days.scrollToPosition(22)
        waitFor { days.findViewHolderForAdapterPosition(22) != null }
        days.findViewHolderForAdapterPosition(22)!!.itemView.performClick()
        waitFor { programs(page).firstOrNull() == "Night Jazz Session" }
        assertEquals(listOf("Night Jazz Session", "City Kitchens", "The Last Harbour"), programs(page))
    }

    @Test
    fun theGuideOpenedFromTheMenuShowsItsDaysRightOfTheMenuStrip() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup()
        waitFor("the main menu") { controller.get().mainFragment?.mainFragment != null }
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("EXTRA_MENU_NAVIGATION", MenuItem.GUIDE))
        val days = { (controller.get().mainFragment?.mainFragment as? TvGuideFragmentTv)?.view?.findViewById<RecyclerView>(R.id.tv_guide_dates_recycler) }
        waitFor("the guide's days") { (days()?.childCount ?: 0) > 0 }

        val strip = controller.get().mainFragment!!.headersSupportFragment.verticalGridView
        val stripEnd = IntArray(2).also(strip::getLocationOnScreen)[0] + strip.width
        assertTrue(IntArray(2).also(days()!!.getChildAt(0)::getLocationOnScreen)[0] >= stripEnd)
    }

    @Test
    fun aFailedLoadShowsItsErrorInPlaceOfTheGuide() {
        server.close()
        val page = open()
        val error = page.requireView().findViewById<View>(R.id.loading_error_view_container)
        waitFor { error.visibility == View.VISIBLE }
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.programs_list_container).visibility)
        assertTrue(page.requireView().findViewById<TextView>(R.id.loading_error_message).text.isNotEmpty())
    }
}

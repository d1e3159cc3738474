package tv.arte.plus7.mobile.presentation.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ralsano.ZoneViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.grid.GridActivityPortrait
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile

/**
 * The home page as the launcher starts it, in the French edition (whose home page holds a linked
 * zone and a group of zones besides the shared ones): its zones come from the stand-in content API and are
 * shown as zone rows of teaser views; a zone scrolled to its end loads its next page, the page's
 * pull to refresh loads the page again, a zone's chevron opens the page its link names, and a
 * grouped zone's second chevron opens the zone selection sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class HomePageTest : PhoneAppFixture(language = "fr") {

    private lateinit var activity: HomeActivityMobile

    private fun launchHome(): HomeFragment {
        val app = RuntimeEnvironment.getApplication()
        activity = Robolectric.buildActivity(HomeActivityMobile::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue("the home page's zones arrive", awaitMain { home.adapter.zones.isNotEmpty() })
        return home
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = buildList {
        if (type.isInstance(this@all)) add(type.cast(this@all))
        if (this@all is ViewGroup) for (i in 0 until childCount) addAll(getChildAt(i).all(type))
    }

    /** The row of the zone titled [title], brought on screen by scrolling the page to it. */
    private fun HomeFragment.zoneRow(title: String): ZoneViewHolder {
        val position = adapter.zones.indexOfFirst { it.title == title }
        assertTrue("the page holds the zone $title", position >= 0)
        val list = contentContainer.list
        list.scrollToPosition(position)
        assertTrue("the zone $title is shown", awaitMain(frames = true) { list.findViewHolderForAdapterPosition(position) is ZoneViewHolder })
        return list.findViewHolderForAdapterPosition(position) as ZoneViewHolder
    }

    @Test
    fun homeZonesShowTheirTeasersWithTitles() {
        val home = launchHome()
        val root = home.requireView()
        assertTrue(
            "teaser views show the stand-in's titles",
            awaitMain(frames = true) {
                root.all(TeaserViewImplMobile::class.java).mapNotNull { it.findViewById<TextView>(R.id.title)?.text?.toString() }
                    .contains("Mountains of the North")
            },
        )
        val headers = root.all(TextView::class.java).filter { it.id == R.id.headerTitle && it.isShown }.map { it.text.toString() }
        assertTrue("the zone titles are shown: $headers", headers.contains("Highlights"))
    }

    @Test
    fun aZoneScrolledToItsEndLoadsItsNextPage() {
        val home = launchHome()
        val zone = home.adapter.zones.first { it.title == "Highlights" }
        assertEquals("the first page of the zone", 6, zone.ralsaNo!!.size)
        assertFalse("the zone has a next page", zone.nextPage.isNullOrEmpty())

        val teasers = home.zoneRow("Highlights").recyclerView
        teasers.scrollToPosition(teasers.adapter!!.itemCount - 1)

        assertTrue(
            "the next page's teaser joins the zone",
            awaitMain(frames = true) { zone.ralsaNo!!.size == 7 && zone.nextPage.isNullOrEmpty() },
        )
        assertEquals("100007-000-A", zone.ralsaNo!!.last().programId)
        assertTrue("the zone's list shows it", awaitMain(frames = true) { teasers.adapter!!.itemCount == 7 })
    }

    @Test
    fun pullToRefreshReloadsThePageAndStopsRefreshing() {
        val home = launchHome()
        val shown = home.viewModel.zones.value
        val refresh = home.contentContainer.refreshLayout
        // What the layout does at the end of a pull: it shows the spinner and tells its listener.
        refresh.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh)
        (listener as SwipeRefreshLayout.OnRefreshListener).onRefresh()

        assertTrue("the page is loaded again", awaitMain { home.viewModel.zones.value !== shown })
        assertTrue("the refresh ends", awaitMain { !refresh.isRefreshing })
        assertEquals(shown!!.zones.map { it.title }, home.adapter.zones.map { it.title })
    }

    @Test
    fun aZoneChevronOpensTheGridItsLinkNames() {
        val home = launchHome()
        val row = home.zoneRow("Most viewed")
        val chevron = row.itemView.findViewById<View>(R.id.chevron)
        assertTrue("a zone with a link shows its chevron", chevron.isShown)

        chevron.performClick()

        assertTrue("the grid opens", awaitMain { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(GridActivityPortrait::class.java.name, started.component!!.className)
        assertEquals(GridType.MOST_VIEWED, started.getSerializableExtra("gridElementType"))
    }

    @Test
    fun groupedZoneSheetSwitchesTheZoneToThePickedOne() {
        val home = launchHome()
        val row = home.zoneRow("Nature")
        val position = row.bindingAdapterPosition
        assertEquals(listOf("Nature", "Cities"), home.adapter.zones[position].groupedZones.map { it.title })

        row.itemView.findViewById<View>(R.id.chevron_2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = home.childFragmentManager.fragments.filterIsInstance<ZoneSelectionFragment>().single()
        val list = sheet.requireView().findViewById<ListView>(R.id.grouped_zone_list)
        assertNotNull(list)
        assertEquals(2, list.adapter.count)

        list.performItemClick(null, 1, 1L)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Cities", home.adapter.zones[position].title)
        assertTrue("the sheet closes", home.childFragmentManager.fragments.none { it is ZoneSelectionFragment && it.isAdded && !it.isRemoving })
        assertTrue(
            "the row shows the picked zone",
            awaitMain(frames = true) {
                (home.contentContainer.list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.headerTitle))?.text == "Cities"
            },
        )
    }
}

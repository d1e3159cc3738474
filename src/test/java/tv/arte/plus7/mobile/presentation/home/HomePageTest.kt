package tv.arte.plus7.mobile.presentation.home

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.ralsano.ZoneViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.leanback.presentation.TvActivities
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.grid.GridActivityPortrait
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailActivityPortrait
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile

/**
 * The home page as the launcher starts it, in the French edition (whose home page holds a linked
 * zone and a group of zones besides the shared ones): its zones come from the stand-in content API and are
 * shown as zone rows of teaser views; a zone scrolled to its end loads its next page, the page's
 * pull to refresh loads the page again, a zone's chevron opens the page its link names, a series'
 * teaser opens its collection page, and a grouped zone's second chevron opens the zone selection sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class HomePageTest : PhoneAppFixture(language = "fr") {

    /** The activities a test opened are closed after it: a page left open goes on drawing into the next test. */
    @get:Rule
    val activities = TvActivities()

    private lateinit var activity: HomeActivityMobile
    private lateinit var controller: ActivityController<HomeActivityMobile>

    private fun launchHome(): HomeFragment {
        val app = RuntimeEnvironment.getApplication()
        controller = Robolectric.buildActivity(HomeActivityMobile::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        assertTrue("the home page's zones arrive", awaitMain { home.adapter.zones.isNotEmpty() })
        return home
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = buildList {
        if (type.isInstance(this@all)) add(type.cast(this@all))
        if (this@all is ViewGroup) for (i in 0 until childCount) addAll(getChildAt(i).all(type))
    }

    /**
     * Draws the window of [screen], as the system does while it is shown and the test's host does
     * not: Compose lays a lazy list's new items out as the window draws.
     */
    private fun draw(screen: Activity) {
        val window = screen.window.decorView
        window.draw(Canvas(Bitmap.createBitmap(window.width.coerceAtLeast(1), window.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
    }

    /** The texts (and the images' content descriptions) the Compose content of [screen] shows, drawn. */
    private fun texts(screen: Activity): List<String> {
        draw(screen)
        return screen.window.decorView.all(View::class.java).filterIsInstance<ViewRootForTest>()
            .flatMap { root -> generateSequence(listOf(root.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten() }
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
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

    /** The home page's cards show their images and titles; at rest, a card's touch foreground lets them show through. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // That card once its image is in: the image and, below it, the title, both on screen on the card.
        fun card() = root.all(TeaserViewImplMobile::class.java).firstOrNull { it.teaser?.title == "Mountains of the North" }
            ?.takeIf { it.findViewById<ImageView>(R.id.teaserImage).drawable != null && !it.isLayoutRequested }
        assertTrue("the card's image arrives", awaitMain(frames = true) { card() != null })
        val card = card()!!
        val (box, image, title) = listOf(card, card.findViewById<View>(R.id.big), card.findViewById<View>(R.id.title))
            .map { v -> Rect().also { assertTrue(v.getGlobalVisibleRect(it)) } }
        assertTrue("card $box, image $image, title $title", !image.isEmpty && !title.isEmpty && image.bottom <= title.top && box.contains(image) && box.contains(title))
        // The first zone's header, and under it that zone's card, lie below the app bar.
        val header = root.all(TextView::class.java).first { it.id == R.id.headerTitle && it.isShown && it.text == home.adapter.zones.first().title }
        val (bar, heading) = listOf(home.appbar.root, header).map { v -> Rect().also { assertTrue(v.getGlobalVisibleRect(it)) } }
        assertTrue("app bar $bar, first zone's header $heading, card $box", bar.bottom <= heading.top && heading.bottom <= box.top)
        // Drawn alone, the card's foreground at rest leaves every pixel clear.
        val container = card.findViewById<View>(R.id.container)
        val foreground = Bitmap.createBitmap(container.width, container.height, Bitmap.Config.ARGB_8888)
        container.foreground?.apply { setBounds(0, 0, container.width, container.height) }?.draw(Canvas(foreground))
        val pixels = IntArray(foreground.width * foreground.height).also { foreground.getPixels(it, 0, foreground.width, 0, 0, foreground.width, foreground.height) }
        assertTrue("the foreground ${container.foreground} covers the card", pixels.all { it ushr 24 == 0 })
    }

    /** A finger's tap on a teaser goes through the window to the page's list and opens the teaser. */
    @Test
    fun aTouchOnATeaserReachesTheListAndOpensIt() {
        val root = launchHome().requireView()
        fun card() = root.all(TeaserViewImplMobile::class.java).firstOrNull { it.teaser?.title == "Mountains of the North" && it.isShown && it.width > 0 }
        assertTrue("the teaser is shown", awaitMain(frames = true) { card() != null })

        touch(card()!!)

        assertTrue("the teaser opens", awaitMain { shadowOf(activity).peekNextStartedActivity() != null })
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
        pull(refresh)

        assertTrue("the page is loaded again", awaitMain { home.viewModel.zones.value !== shown })
        assertTrue("the refresh ends", awaitMain { !refresh.isRefreshing })
        assertEquals(shown!!.zones.map { it.title }, home.adapter.zones.map { it.title })
    }

    @Test
    fun withTheContentServerDownAPullShowsTheErrorAloneAndAPullOnItShowsTheZonesOnceItIsBack() {
        val home = launchHome()
        val list = home.contentContainer.list
        assertTrue("the zones show", awaitMain { list.isShown })
        assertTrue("the error shows, the old zones hidden", pullWithTheServerDown(home.contentContainer.refreshLayout) { home.errorView.isShown && !list.isShown })
        pullDown(home.errorMessageView, home.contentContainer.refreshLayout)
        assertTrue("the zones show again", awaitMain { list.isShown && list.childCount > 0 && !home.errorView.isShown })
    }

    /** "Most viewed" links to the most viewed programs without a first-page URL: the grid loads them by its type. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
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

        val grid = Robolectric.buildActivity(GridActivityPortrait::class.java, started).setup().get().also(::draw)
        val shown = awaitMain(frames = true) { "Mountains of the North" in texts(grid) }
        assertTrue("the grid shows the programs: ${texts(grid)}", shown)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    fun aSeriesTeaserOpensItsCollectionPageWithItsEpisodes() {
        val teasers = launchHome().zoneRow("Series").recyclerView
        fun series() = teasers.all(TeaserViewImplMobile::class.java).firstOrNull { it.teaser?.programId == "RC-000001" }
        assertTrue("the series' teaser is shown", awaitMain(frames = true) { series() != null })

        series()!!.performClick()

        assertTrue("the collection page opens", awaitMain { shadowOf(activity).peekNextStartedActivity() != null })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CollectionDetailActivityPortrait::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(CollectionDetailActivityPortrait::class.java, started).setup().get().also(::draw)
        // The episodes' cards, named by their titles.
        val episodes = listOf("Mountains of the North", "The River Delta")
        val listed = awaitMain(frames = true) { texts(page).let { shown -> episodes.all { episode -> shown.any { episode in it } } } }
        assertTrue("the page lists the series' episodes: ${texts(page)}", listed)
    }

    /** A zone row once bound to a hidden zone takes its room again when bound to a shown zone. */
    @Test
    fun aRowThatHeldAHiddenZoneShowsTheNextZoneAtFullSize() {
        val home = launchHome()
        val row = home.zoneRow("Highlights")
        val zone = home.adapter.zones.first { it.title == "Highlights" }

        row.bindZone(zone.copy(isHideZone = true))
        row.bindZone(zone)

        assertTrue("the row has its height back: ${row.itemView.layoutParams.height}", row.itemView.layoutParams.height != 0)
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

    /** The zone selection sheet, recreated with its page as on a rotation, still lists the group's zones. */
    @Test
    fun groupedZoneSheetKeepsItsZonesWhenThePageIsRecreated() {
        launchHome().zoneRow("Nature").itemView.findViewById<View>(R.id.chevron_2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val home = controller.recreate().get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = home.childFragmentManager.fragments.filterIsInstance<ZoneSelectionFragment>().single()
        assertEquals(2, sheet.requireView().findViewById<ListView>(R.id.grouped_zone_list).adapter.count)
    }
}

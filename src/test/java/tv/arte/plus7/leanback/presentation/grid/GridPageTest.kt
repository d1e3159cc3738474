package tv.arte.plus7.leanback.presentation.grid

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.junit.Rule
import tv.arte.plus7.leanback.presentation.TvPageHost
import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.waitFor
import standin.LocalServer
import teaser.SearchItem
import tv.arte.plus7.leanback.presentation.alert.ErrorDialog
import tv.arte.plus7.leanback.presentation.category.landing.CategoryLandingFragment
import tv.arte.plus7.leanback.presentation.teaser.model.TeaserCategory
import tv.arte.plus7.presentation.navigation.RequestableFragmentType

/**
 * The TV grid page of a category, opened from the category page the way the fragment host opens a
 * requested grid, with its teasers paged from the content stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class GridPageTest {

    /** A TV activity that opens a picked category's grid as the fragment host does, and records opened teasers. */
    class HostActivity : TvPageHost() {
        override fun showCategory(code: String, isSubcategory: Boolean) {
            val type = if (isSubcategory) RequestableFragmentType.SUBCATEGORY_FRAGMENT else RequestableFragmentType.GRID_FRAGMENT
            val grid = GridFragmentTv()
            grid.arguments = GridFragmentTv.createArguments(null, code, false, type, isSubcategory)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, grid, GRID_TAG).commitNow()
        }

        val grid: GridFragmentTv?
            get() = supportFragmentManager.findFragmentByTag(GRID_TAG) as GridFragmentTv?
    }

    @get:Rule
    val standIn = TvStandIn()
    private var server by standIn::server

    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun titles(grid: GridFragmentTv): List<String> =
        (0 until (grid.adapter?.size() ?: 0)).map { (grid.adapter.get(it) as SearchItem).title }

    private fun start(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    @Test
    fun aPickedCategoryOpensItsGridWithTheStandInsTeasersAndACardOpensItsTeaser() {
        val activity = start()
        val categories = CategoryLandingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, categories).commitNow()
        waitFor { (categories.adapter?.size() ?: 0) > 0 }
        val documentaries = (0 until categories.adapter.size()).map { categories.adapter.get(it) as TeaserCategory }
            .first { it.code == "DOR" }

        categories.onItemClicked(null, documentaries, null, null)
        val grid = activity.grid!!
        waitFor { titles(grid).size >= 2 }
        assertEquals(listOf("Mountains of the North", "The River Delta"), titles(grid))

        // The cards show in the grid; a click on one opens its teaser.
        waitFor { views(grid.requireView()).any { it is TextView && it.text == "The River Delta" } }
        val card = views(grid.requireView()).first { it is TextView && it.text == "The River Delta" }.parent as View
        card.performClick()
        val teaser = grid.adapter.get(1) as SearchItem
        assertEquals(listOf(teaser.deeplink ?: teaser.programId), activity.opened)
    }

    @Test
    fun theGridFollowsThePagesNextLinks() {
        val activity = start()
        // The home page's first zone holds more teasers than one page of the stand-in.
        activity.showCategory("HOME", false)
        val grid = activity.grid!!

        // Six teasers come with the page, the seventh from the zone's next page.
        waitFor { titles(grid).size == 7 }
    }

    @Test
    fun aFailedLoadShowsTheErrorAndItsRetryLoadsTheGrid() {
        val port = server.baseUrl.substringAfterLast(':').toInt()
        server.close()
        val activity = start()
        activity.showCategory("DOR", false)
        val grid = activity.grid!!

        waitFor { activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) != null }
        assertEquals(0, grid.adapter.size())

        server = LocalServer.start(port)
        (activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) as ErrorDialog).buttonClickListener.onClick(null)
        waitFor { titles(grid).size == 2 }
        assertNull(activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG))
    }

    companion object {
        const val GRID_TAG = "GRID"
    }
}

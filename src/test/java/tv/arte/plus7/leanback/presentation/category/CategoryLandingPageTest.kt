/*
 * Checks the category page inside a host activity against the local server held by the TvStandIn
 * rule. It covers three cases: a successful load, a failed load followed by a retry, and a failed
 * load followed by activity recreation. Each test adds a CategoryLandingFragment with commitNow.
 * It then polls with waitFor until the adapter or the error dialog changes, and reads the results
 * from the adapter, the view tree and the host's opened list.
 */
package tv.arte.plus7.leanback.presentation.category

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.junit.Rule
import tv.arte.plus7.leanback.presentation.TvPageHost
import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.contrastOnItsBackground
import standin.LocalServer
import tv.arte.plus7.leanback.presentation.alert.ErrorDialog
import tv.arte.plus7.leanback.presentation.category.landing.CategoryLandingFragment
import tv.arte.plus7.leanback.presentation.teaser.model.TeaserCategory

/**
 * The TV category page, as the TV app's browse menu shows it in an activity of the app: the
 * categories come from the content stand-in and a pick opens the category's grid.
 */
@RunWith(RobolectricTestRunner::class)
class CategoryLandingPageTest {

    /** A TV activity hosting the page, which opens what the page asks for. */
    class HostActivity : TvPageHost() {
        /**
         * Records the code instead of navigating, so a test can assert exactly which categories a
         * click asked to open.
         */
        override fun showCategory(code: String, isSubcategory: Boolean) {
            opened += code
        }
    }

    @get:Rule
    val standIn = TvStandIn()
    /**
     * The property reference delegates both get and set, so assigning a restarted server here
     * replaces the rule's server too.
     */
    private var server by standIn::server

    /**
     * commitNow attaches the fragment and creates its view before returning, so requireView and
     * the adapter are usable at once.
     */
    private fun show(): Pair<HostActivity, CategoryLandingFragment> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = CategoryLandingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView, nested ones
     * included.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePageShowsTheStandInsCategoriesAndAPickOpensItsGrid() {
        val (activity, page) = show()

        // The adapter may still be null right after creation, so null counts as size 0 until
        // loading fills it.
        waitFor { (page.adapter?.size() ?: 0) > 0 }
        val categories = (0 until page.adapter.size()).map { page.adapter.get(it) as TeaserCategory }
        // The stand-in's "ARS" page is no category of its own.
        assertTrue(categories.none { it.code == "ARS" })
        // The label comes from the server's category data, so this also checks that loading maps
        // codes to labels.
        assertEquals("Cinema", categories.first { it.code == "CIN" }.label)
        waitFor { "Cinema" in texts(page.requireView()) }
        // Each card's label reads on its category's colour.
        fun cards(view: View): List<TextView> = if (view is TextView) listOf(view) else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { cards(group.getChildAt(it)) } }.orEmpty()
        // Only cards with a plain ColorDrawable background are checked. Each needs a contrast
        // ratio of at least 4.5 against that colour, and a failure message names the card's text
        // and its ratio.
        cards(page.requireView()).filter { it.background is android.graphics.drawable.ColorDrawable }.forEach { assertTrue("${it.text}: ${contrastOnItsBackground(it)}", contrastOnItsBackground(it) >= 4.5) }

        // The click is called directly with null view holder, row view holder and row, so only the
        // clicked item matters to the page.
        page.onItemClicked(null, categories.first { it.code == "CIN" }, null, null)
        assertEquals(listOf("CIN"), activity.opened)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndItsRetryLoadsAgain() {
        val port = server.baseUrl.substringAfterLast(':').toInt()
        // Closing the server before the page is shown makes its first load fail.
        server.close()
        val (activity, page) = show()

        waitFor { activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) != null }
        val error = activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) as ErrorDialog
        // A failed load leaves the adapter empty rather than partly filled.
        assertEquals(0, page.adapter.size())

        server = LocalServer.start(port)
        // Calls the dialog's retry listener directly, with no clicked view.
        error.buttonClickListener.onClick(null)
        waitFor { page.adapter.size() > 0 }
        // Runs pending main-thread work such as the dialog's dismissal, so the tag lookup below
        // sees its final state.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) == null)
    }

    @Test
    fun anErrorAlreadyShownIsNotShownAgainWhenThePageIsMadeAnew() {
        val port = server.baseUrl.substringAfterLast(':').toInt()
        server.close()
        val controller = Robolectric.buildActivity(HostActivity::class.java).setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, CategoryLandingFragment()).commitNow()
        waitFor { controller.get().supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) != null }

        // The stand-in answers again and the configuration changes: activity and page are made anew.
        server = LocalServer.start(port)
        // recreate destroys and rebuilds the activity; the fragment manager restores the page and
        // any dialog it held.
        controller.recreate()
        // single fails if recreation left zero pages or more than one.
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<CategoryLandingFragment>().single()
        waitFor { page.adapter.size() > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        // After the restored page loads, no error dialog may remain from before recreation.
        assertTrue(controller.get().supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) == null)
    }
}

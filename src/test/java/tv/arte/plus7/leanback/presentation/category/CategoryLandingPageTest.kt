package tv.arte.plus7.leanback.presentation.category

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import navigator.FragmentNavigation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.LocalServer
import teaser.Teaser
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.leanback.ArteTvActivity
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
    class HostActivity : ArteTvActivity(), FragmentNavigation.Navigator {
        val opened = mutableListOf<String>()

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.leanback.R.style.Theme_Leanback)
            super.onCreate(savedInstanceState)
        }

        override fun showCategory(code: String, isSubcategory: Boolean) {
            opened += code
        }

        override fun showTeaser(teaser: Teaser) {
            opened += teaser.id
        }
    }

    private lateinit var server: LocalServer

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        fail("nothing arrived in time")
    }

    private fun show(): Pair<HostActivity, CategoryLandingFragment> {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = CategoryLandingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        return activity to page
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePageShowsTheStandInsCategoriesAndAPickOpensItsGrid() {
        val (activity, page) = show()

        waitFor { (page.adapter?.size() ?: 0) > 0 }
        val categories = (0 until page.adapter.size()).map { page.adapter.get(it) as TeaserCategory }
        // The stand-in's "ARS" page is no category of its own.
        assertTrue(categories.none { it.code == "ARS" })
        assertEquals("Cinema", categories.first { it.code == "CIN" }.label)
        waitFor { "Cinema" in texts(page.requireView()) }

        page.onItemClicked(null, categories.first { it.code == "CIN" }, null, null)
        assertEquals(listOf("CIN"), activity.opened)
    }

    @Test
    fun aFailedLoadShowsTheErrorAndItsRetryLoadsAgain() {
        val port = server.baseUrl.substringAfterLast(':').toInt()
        server.close()
        val (activity, page) = show()

        waitFor { activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) != null }
        val error = activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) as ErrorDialog
        assertEquals(0, page.adapter.size())

        server = LocalServer.start(port)
        error.buttonClickListener.onClick(null)
        waitFor { page.adapter.size() > 0 }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag(ErrorDialog.TAG) == null)
    }
}

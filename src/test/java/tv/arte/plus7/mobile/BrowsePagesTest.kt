package tv.arte.plus7.mobile

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation.ActivityNavigator
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.ui.grid.GridType
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator

/**
 * The browse pages open as the program opens them: the home page's navigator builds the Intent,
 * and the started activity (its phone twin) shows what the stand-in content API serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class BrowsePagesTest {

    companion object {
        private lateinit var server: LocalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = LocalServer.start()
            System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(EnvironmentHost.PROPERTY)
            server.close()
        }
    }

    private fun awaitMain(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return done()
    }

    /** Lets the home page's navigator start a page, then starts the activity its Intent names. */
    private fun open(navigate: (ActivityNavigator) -> Unit): Pair<Intent, FragmentActivity> {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        navigate(StandardNavigator(from))
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        // Created and resumed but not made visible: the teaser rows' layouts are not laid out here.
        val page = Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        return intent to page
    }

    private inline fun <reified F : Fragment> FragmentActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun categoryPage() {
        val (intent, activity) = open { it.openCategory("DOR", null, false, null) }
        assertEquals("DOR", intent.getStringExtra("PAGE_CODE_EXTRA"))
        val page = activity.page<tv.arte.plus7.mobile.presentation.home.CategoryFragment>()
        assertTrue(awaitMain { page.viewModel.zones.value?.zones?.isNotEmpty() == true })
    }

    @Test
    fun concertGenres() {
        val (_, activity) = open { it.openConcertGenres("MOST_VIEWED", null, false) }
        activity.page<tv.arte.plus7.mobile.presentation.concert.genres.ConcertGenresFragment>()
    }

    @Test
    fun concertGuide() {
        val (_, activity) = open { it.openWatchlist(false) }
        activity.page<tv.arte.plus7.mobile.presentation.concertguide.ConcertGuideFragment>()
    }

    @Test
    fun grid() {
        val (_, activity) = open { it.openGrid(GridType.DEFAULT, false, server.baseUrl + "/api/emac/v4/fr/app/zones/DOR:documentaries/content?page=1&limit=20", null, null) }
        activity.page<tv.arte.plus7.mobile.presentation.base.grid.GridFragment>()
    }

    @Test
    fun collection() {
        val (_, activity) = open { it.openCatalog("RC-000001", null, false, null, false) }
        activity.page<tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment>()
    }

    @Test
    fun tvGuide() {
        val (_, activity) = open { it.openSettings(false) }
        activity.page<tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile>()
    }

    @Test
    fun shorts() {
        val (_, activity) = open { ActivityNavigator.openShortsSimple(it, null, false) }
        activity.page<tv.arte.plus7.mobile.presentation.shorts.ShortsFragment>()
    }
}

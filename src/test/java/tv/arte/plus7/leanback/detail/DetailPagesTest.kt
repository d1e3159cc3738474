/*
 * Hosts each TV detail fragment in a bare activity, points the app at a local server through
 * EnvironmentHost.PROPERTY, and reads the rendered Compose semantics for texts and clickable
 * nodes. HostActivity implements TeaserNavigator.Provider, so a tapped play button lands in its
 * played list instead of starting a player. Each test starts the host, adds one page with its
 * content-id argument, polls until an expected title appears, and then checks the other texts.
 * German is stored as the selected language in setUp, before any page loads.
 */
package tv.arte.plus7.leanback.detail

import androidx.compose.ui.semantics.getOrNull
import tv.arte.plus7.leanback.presentation.waitFor
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import app.program.ProgramTeaser
import navigation.TeaserNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.composeTexts
import org.junit.runner.RunWith
import tv.arte.plus7.leanback.presentation.TvActivities
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.LocalServer
import tv.arte.plus7.R
import tv.arte.plus7.compose.detail.collection.CollectionDetailFragmentTv
import tv.arte.plus7.compose.detail.live.LiveFragmentTv
import tv.arte.plus7.compose.detail.program.ProgramDetailFragmentTv
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.leanback.ArteTvActivity
import tv.arte.plus7.leanback.ArteTvApplication

/**
 * The TV detail pages, added to their host with the extras the fragment host hands them (the
 * content id), over the content stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPagesTest {

    /** Hosts a detail page as the fragment host does, and provides a navigator that records what it is asked to play. */
    class HostActivity : ArteTvActivity(), TeaserNavigator.Provider {
        /**
         * Requested program ids in call order; null ids are kept.
         */
        val played = mutableListOf<String?>()

        /**
         * Every call other than playProgram does nothing, so a test sees only play requests.
         */
        private val navigator = object : TeaserNavigator {
            override fun playProgram(programId: String?, deeplinkSource: String?) {
                played += programId
            }

            override fun playLive() = Unit
            override fun playTrailer(trailerProgramId: String) = Unit
            override fun openDetail(teaser: ProgramTeaser, pair: Pair<View, *>?) = Unit
        }

        /**
         * Returns the same recording navigator on every call.
         */
        override fun navigator() = navigator

        fun show(page: Fragment, contentId: String) {
            // The page reads its content id from this argument key, so it must be set before the
            // fragment is added.
            page.arguments = Bundle().apply { putString("DETAIL_FRAGMENT_CONTENT_ID_EXTRA", contentId) }
            // commitNow attaches the fragment before show returns, so waitFor can begin polling at
            // once.
            supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        }
    }

    private lateinit var server: LocalServer

    @get:Rule
    val activities = TvActivities()

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        (RuntimeEnvironment.getApplication() as ArteTvApplication).preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    /**
     * setup() runs create, start and resume, so the activity is resumed before a page is added.
     */
    private fun start(): HostActivity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

    private fun nodes(view: View) = composeNodes(view)

    private fun texts(node: SemanticsNode) = composeTexts(node)

    /**
     * Collects the texts of each node that composeNodes finds under the decor view.
     */
    private fun texts(activity: HostActivity) = nodes(activity.window.decorView).flatMap(::texts)

    /** Taps the node that takes taps and shows [text] (itself or a child). */
    private fun tap(activity: HostActivity, text: String) {
        // Matches a clickable node whose own texts, or a direct child's texts, contain the label;
        // first() throws and fails the test if none matches.
        val node = nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && (text in texts(n) || n.children.any { text in texts(it) })
        }
        // Invokes the click action directly, with no key or touch event.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aProgramsPageShowsTheProgramAndItsPlayButtonPlaysIt() {
        val activity = start()
        activity.show(ProgramDetailFragmentTv(), "100001-000-A")

        // Loading is asynchronous, so the title is awaited before the other texts are read.
        waitFor { "Mountains of the North" in texts(activity) }
        val shown = texts(activity)
        // Passing the whole list as the message prints every shown text when the assertion fails.
        assertTrue(shown.toString(), "Shepherds, glaciers and the seasons of a mountain village." in shown)
        assertTrue(shown.toString(), "A year in the high valleys" in shown)

        tap(activity, activity.getString(R.string.program_button_play))
        // Exactly one play request, carrying the page's own id.
        assertEquals(listOf("100001-000-A"), activity.played)
    }

    @Test
    fun aCollectionsPageListsItsEpisodes() {
        val activity = start()
        activity.show(CollectionDetailFragmentTv(), "RC-000001")

        waitFor { "Wild Landscapes" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), "Landscapes and the people who live in them." in shown)
        assertTrue(shown.toString(), shown.containsAll(listOf("Mountains of the North", "The River Delta")))
    }

    @Test
    fun theLivePageShowsTheLiveChannelsCurrentProgram() {
        val activity = start()
        // The live page is given the content id LIVE.
        activity.show(LiveFragmentTv(), "LIVE")

        waitFor { "Live channel" in texts(activity) }
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("On air now", "The channel's live stream.")))
    }

    @Test
    fun aProgramThePageCannotLoadShowsTheErrorAndNoPlayButton() {
        val activity = start()
        activity.show(ProgramDetailFragmentTv(), "999999-000-A")

        // Taken from resources, so the expected text matches the activity's language.
        val error = activity.getString(R.string.error__server_not_available_text)
        waitFor { error in texts(activity) }
        // Checked once the error is shown: the page has no play button.
        assertTrue(activity.getString(R.string.program_button_play) !in texts(activity))
    }
}

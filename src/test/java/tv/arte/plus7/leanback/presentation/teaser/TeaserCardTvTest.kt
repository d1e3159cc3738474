package tv.arte.plus7.leanback.presentation.teaser

import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.waitFor
import org.junit.Rule
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.program.Teaser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tv.arte.plus7.leanback.R
import tv.arte.plus7.leanback.presentation.home.HomeFragmentTv
import tv.arte.plus7.leanback.presentation.home.HomePageTvTest

/**
 * The teaser cards of the TV home rows: each row item is a [TeaserViewImplTv] bound to its program
 * teaser (title, image loaded from the content stand-in), selected while focused, and the play key
 * plays its program through the activity's navigator.
 */
@RunWith(RobolectricTestRunner::class)
class TeaserCardTvTest {

    @get:Rule
    val standIn = TvStandIn()
    private val server get() = standIn.server

    private fun views(view: View): List<View> = listOf(view) +
        if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun cards(page: HomeFragmentTv) = views(page.requireView()).filterIsInstance<TeaserViewImplTv>()

    @Test
    fun theHomeRowsShowTeaserCardsThatLoadTheirImageTakeFocusAndPlayTheirProgram() {
        val activity = Robolectric.buildActivity(HomePageTvTest.HostActivity::class.java).setup().get()
        val page = HomeFragmentTv()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()

        waitFor { cards(page).any { it.teaser?.title == "Mountains of the North" } }
        val card = cards(page).first { it.teaser?.title == "Mountains of the North" }
        assertEquals("Mountains of the North", card.findViewById<TextView>(R.id.title).text.toString())

        // The card loads its teaser's image from the content server into its image view.
        val image = card.findViewById<ImageView>(R.id.teaser_image_view)
        waitFor { image.drawable != null }
        assertEquals(card.teaser?.imageUrl, card.imageContainer?.imageUrl)
        // A loaded image cross-fades in over what the view showed before.
        assertTrue((image.drawable as TransitionDrawable).getDrawable(1) is BitmapDrawable)

        // The focused card is selected; when the focus moves on it is not.
        assertTrue(card.requestFocus())
        assertTrue(card.isSelected)
        val other = cards(page).first { it !== card }
        assertTrue(other.requestFocus())
        assertFalse(card.isSelected)

        // The play key on a card plays its program through the activity's navigator.
        assertTrue(card.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)))
        assertEquals(listOf("play:100001-000-A"), activity.navigator.opened)
    }

    @Test
    fun thePlayKeyOnALockedTeaserIsTakenButPlaysNothing() {
        val activity = Robolectric.buildActivity(HomePageTvTest.HostActivity::class.java).setup().get()
        val card = LayoutInflater.from(activity).inflate(R.layout.view_teaser_tv, null) as TeaserViewImplTv
        card.bind(Teaser(id = "1", programId = "100001-000-A", title = "Mountains of the North", shouldDisplayOverImage = true))

        assertTrue(card.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE)))
        assertTrue(activity.navigator.opened.isEmpty())
    }

    @Test
    fun aLandscapeTeaserOfAnAvailableProgramMayPlayItsClip() {
        val activity = Robolectric.buildActivity(HomePageTvTest.HostActivity::class.java).setup().get()
        val card = LayoutInflater.from(activity).inflate(R.layout.view_teaser_tv, null) as TeaserViewImplTv
        card.bind(Teaser(id = "1", programId = "100001-000-A", title = "Mountains of the North", isAvailable = true, clipId = "100001-000-A"))

        assertTrue(card.canPlayVideoClip())
    }
}

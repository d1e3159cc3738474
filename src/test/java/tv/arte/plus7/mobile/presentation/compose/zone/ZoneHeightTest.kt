package tv.arte.plus7.mobile.presentation.compose.zone

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.Dp
import app.teaser.ZoneUiModel
import app.teaser2.TeaserDefaults
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.presentation.compose.teaser.shorts.ShortsZone
import tv.arte.plus7.mobile.presentation.compose.theme.ArteMobileTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme

/** The minimum heights the zone renderer reserves for its zones, from the phone theme's teaser styles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class ZoneHeightTest {

    @Test
    fun zoneHeightsAreOneCardWithItsVerticalPadding() {
        val heights = mutableMapOf<String, Dp>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ArteMobileTheme {
                val theme = TeaserDefaults.defaultTeaserState.current
                heights["card"] = theme.cardStyle.zoneHeight()
                heights["header"] = theme.headerStyle.zoneHeight()
                heights["shorts"] = (theme as MobileTeaserTheme).shortsStyle.zoneHeight()
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        // Grid column of 168 dp: a 16:9 image (94.5 dp), the 64 dp title container for cards with
        // a title, and 8 dp of card padding above and below.
        assertEquals(174.5f, heights.getValue("card").value, 0.01f)
        assertEquals(110.5f, heights.getValue("header").value, 0.01f)
        // Portrait 2:3 card of the same width: 252 dp plus the padding.
        assertEquals(268f, heights.getValue("shorts").value, 0.01f)
    }

    /** A shorts zone draws its titled header only when the zone's showZoneTitle is on. */
    @Test
    fun aShortsZoneShowsItsTitleOnlyWhenShowZoneTitleIsOn() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        fun shown(show: Boolean): List<String> {
            val zone = ZoneUiModel("Shorts", null, emptyList(), show, null, deeplink = null)
            activity.setContent { ArteMobileTheme { ShortsZone(zone, null, {}, {}, {}) } }
            shadowOf(Looper.getMainLooper()).idle()
            return PhoneAppFixture.shownTexts(activity.window.decorView)
        }
        assertEquals(emptyList<String>(), shown(false))
        assertEquals(listOf("Shorts"), shown(true))
    }
}

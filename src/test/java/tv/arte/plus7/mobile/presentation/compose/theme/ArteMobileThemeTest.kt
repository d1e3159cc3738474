/*
 * Checks what ArteMobileTheme provides through two composition locals on a 360 by 640 dp screen.
 * The zone styling is read from DefaultStateHolder.defaultState and the teaser theme from
 * TeaserDefaults.defaultTeaserState. The first test captures both inside the theme's content,
 * idles the main looper so composition runs, and then checks the grid numbers. The second reads
 * the teaser local with no theme around it and expects an IllegalStateException that names the
 * theme.
 */
package tv.arte.plus7.mobile.presentation.compose.theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.unit.dp
import app.teaser2.DefaultStateHolder
import app.teaser2.TeaserDefaults
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileTeaserTheme
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling

/**
 * The width qualifier fixes the screen at 360 dp, and every expected dp value below depends on it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class ArteMobileThemeTest {

    @Test
    fun themeProvidesZoneStylingAndTeaserThemeFromTheGridDimens() {
        // Declared Any? because the values are only assigned inside the composition lambda; they
        // are cast after the looper has run.
        var zoneStyling: Any? = null
        var teaserTheme: Any? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ArteMobileTheme {
                zoneStyling = DefaultStateHolder.defaultState.current
                teaserTheme = TeaserDefaults.defaultTeaserState.current
            }
        }
        // setContent composes through the main looper; without idling it, both captured values
        // would still be null and the casts would fail.
        shadowOf(Looper.getMainLooper()).idle()

        val styling = zoneStyling as MobileZoneStyling
        assertEquals(2, styling.columns)
        assertEquals(8.dp, styling.horizontalPadding)
        assertEquals(8.dp, styling.spacing)
        assertEquals(8.dp, styling.zoneSpacing)
        // One of two columns on a 360 dp screen: (360 - 2 * 8 - 8) / 2.
        val theme = teaserTheme as MobileTeaserTheme
        assertEquals(168.dp, theme.gridTeaserStyle.width)
        // The shorts teaser takes the same column width as a grid teaser.
        assertEquals(168.dp, theme.shortsStyling.teaserWidth)
    }

    @Test
    fun teaserThemeOutsideTheMobileThemeFails() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The composition error is raised while the looper runs, so the idle call must sit inside
        // assertThrows.
        val failure = assertThrows(IllegalStateException::class.java) {
            activity.setContent {
                TeaserDefaults.defaultTeaserState.current
            }
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertTrue(failure.message!!.contains("ArteMobileTheme"))
    }
}

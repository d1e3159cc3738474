/*
 * Opens the TV guide page, either alone in a TV activity or through the main activity's menu, and
 * checks it against the local content server held by the TvStandIn rule. Most checks poll with
 * waitFor or waitWhileTimePasses until the view tree reaches the expected state, then read it.
 * programs reads the cards of the day list, the dates list gives each day's view by adapter
 * position, and look pairs a day's text colour with its background colour. The D-pad test depends
 * on its key order: each press moves the focus that the next press starts from. The last test
 * closes the server before the page opens, so the page's first load fails.
 */
package tv.arte.plus7.leanback.presentation.guide

import tv.arte.plus7.leanback.presentation.TvStandIn
import tv.arte.plus7.leanback.presentation.waitFor
import tv.arte.plus7.leanback.presentation.press
import tv.arte.plus7.leanback.presentation.openInTvActivity
import org.junit.Rule
import android.app.Activity
import android.content.Intent
import android.media.tv.TvContract
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.browse.MenuItem
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.leanback.presentation.contrastOnItsBackground
import tv.arte.plus7.leanback.presentation.teaser.TeaserViewImplTv
import tv.arte.plus7.leanback.presentation.waitWhileTimePasses
import tv.arte.plus7.leanback.R

/**
 * The TV guide page, opened as the main menu opens it: today's programs of the stand-in's guide
 * show first, a chosen day shows its own.
 */
@RunWith(RobolectricTestRunner::class)
class TvGuidePageTest {

    @get:Rule
    val standIn = TvStandIn()
    /**
     * A getter rather than a stored value, so each read returns the rule's current server.
     */
    private val server get() = standIn.server

    /** The titles of the program cards the day's list shows. */
    private fun programs(page: TvGuideFragmentTv): List<String> {
        // Reads the day's program list from the page's own view, so the page's view must already
        // exist.
        val list = page.requireView().findViewById<RecyclerView>(R.id.tv_guide_day_programs_recycler)
        // Counts only the list's laid-out children, not its adapter items, and expects each card
        // to be a LinearLayout whose first child is the title TextView; any other layout would
        // throw a ClassCastException.
        return (0 until list.childCount).map { ((list.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString() }
    }

    private fun open(): TvGuideFragmentTv = openInTvActivity(TvGuideFragmentTv())

    @Test
    fun todaysProgramsShowAndAChosenDayShowsItsOwn() {
        val page = open()
        waitFor { programs(page).isNotEmpty() }
        assertEquals(listOf("Mountains of the North", "The River Delta", "Symphony in the Square"), programs(page))

        // The days run from three weeks ago to three weeks ahead; the one after today is chosen.
        val days = page.requireView().findViewById<RecyclerView>(R.id.tv_guide_dates_recycler)
        // Three weeks back and three weeks ahead are 21 days each, plus today: 21 + 1 + 21 = 43,
        // so today sits at index 21 and the next day at 22.
        assertEquals(43, days.adapter!!.itemCount)
        // Scrolls first, because findViewHolderForAdapterPosition returns null until position 22
        // has a bound view.
        days.scrollToPosition(22)
        waitFor { days.findViewHolderForAdapterPosition(22) != null }
        days.findViewHolderForAdapterPosition(22)!!.itemView.performClick()
        waitFor { programs(page).firstOrNull() == "Night Jazz Session" }
        assertEquals(listOf("Night Jazz Session", "City Kitchens", "The Last Harbour"), programs(page))
    }

    @Test
    fun theGuideOpenedFromTheMenuShowsItsDaysRightOfTheMenuStrip() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // Registers FakeTvProvider under the TV contract's authority, so resolver calls that the
        // launched app makes to that authority reach it.
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // The launcher's leanback intent starts MainActivity as a TV launch would.
        val controller = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup()
        waitFor("the main menu") { controller.get().mainFragment?.mainFragment != null }
        // Delivers the GUIDE menu extra to the running activity as a new intent instead of
        // building a second activity.
        controller.newIntent(Intent(controller.get(), MainActivity::class.java).putExtra("EXTRA_MENU_NAVIGATION", MenuItem.GUIDE))
        // A lambda, so each call looks the guide fragment up again; it yields null until the guide
        // has replaced the main fragment's page.
        val days = { (controller.get().mainFragment?.mainFragment as? TvGuideFragmentTv)?.view?.findViewById<RecyclerView>(R.id.tv_guide_dates_recycler) }
        waitFor("the guide's days") { (days()?.childCount ?: 0) > 0 }

        val strip = controller.get().mainFragment!!.headersSupportFragment.verticalGridView
        // getLocationOnScreen fills [x, y], so index 0 is the strip's left edge; adding its width
        // gives its right edge.
        val stripEnd = IntArray(2).also(strip::getLocationOnScreen)[0] + strip.width
        // Passes only if the first day's left edge lies at or right of the strip's right edge,
        // meaning the days are not drawn under the menu.
        assertTrue(IntArray(2).also(days()!!.getChildAt(0)::getLocationOnScreen)[0] >= stripEnd)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun fromTheMenuRightFocusesTodayAndTheFocusedAndTheChosenDayEachStandOut() {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)).setup().get()
        val focused = { activity.window.decorView.findFocus() }
        // Waits until a teaser card holds the focus, which shows that the home page has loaded
        // before the keys are pressed.
        waitWhileTimePasses { focused() is TeaserViewImplTv }

        // LEFT opens the menu, DOWN from home to the guide, RIGHT into its days: today (index 21) has the focus.
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT)
        val headers = activity.mainFragment!!.headersSupportFragment.verticalGridView
        waitWhileTimePasses { headers.hasFocus() }
        // Presses DOWN once for each menu entry between HOME and GUIDE, so the count follows the
        // MenuItem order.
        repeat(MenuItem.GUIDE.ordinal - MenuItem.HOME.ordinal) { activity.press(KeyEvent.KEYCODE_DPAD_DOWN) }
        val page = { activity.mainFragment?.mainFragment as? TvGuideFragmentTv }
        // Waits for today's first program, so the guide has loaded before RIGHT moves into it.
        waitWhileTimePasses { page()?.let(::programs)?.firstOrNull() == "Mountains of the North" }
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val days = page()!!.requireView().findViewById<RecyclerView>(R.id.tv_guide_dates_recycler)
        val day = { position: Int -> days.findViewHolderForAdapterPosition(position)?.itemView as TextView? }
        // The null check matters: before position 21 is bound, day(21) is null, and a null focus
        // would otherwise match it.
        waitWhileTimePasses { focused() != null && focused() == day(21) }

        // The focused, the chosen and a plain day are each drawn apart, readable on what is behind them.
        val look = { position: Int -> day(position)!!.let { it.currentTextColor to (it.background?.current as? ColorDrawable)?.color } }
        // 4.5 is the minimum text-to-background contrast ratio required; the message names the
        // position and the measured ratio.
        val readable = { position: Int -> contrastOnItsBackground(day(position)!!).let { assertTrue("$position: $it", it >= 4.5) } }
        // Here today is both focused and chosen, and day 23 is plain, so the two must look
        // different.
        assertTrue(look(21) != look(23))
        activity.press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(day(22), focused())
        // After DOWN, 21 is chosen, 22 is focused and 23 is plain; three distinct pairs show that
        // each state is drawn differently.
        assertEquals(3, listOf(look(21), look(22), look(23)).distinct().size)
        listOf(21, 22, 23).forEach(readable)

        // OK chooses the focused day, its programs load, today is drawn as a plain day; UP: the chosen day is drawn as chosen.
        val chosen = look(21)
        activity.press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitWhileTimePasses { programs(page()!!).firstOrNull() == "Night Jazz Session" }
        // Once 22 is chosen, today loses its chosen look and is drawn like the plain day 23.
        assertEquals(look(23), look(21))
        activity.press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(day(21), focused())
        // Day 22 is both selected and drawn with the chosen look recorded from 21 before OK.
        assertEquals(true to chosen, day(22)!!.isSelected to look(22))

        // RIGHT: on to the chosen day's first program, seen focused; LEFT: back to the menu.
        activity.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        val card = focused() as LinearLayout
        assertEquals("Night Jazz Session", (card.getChildAt(0) as TextView).text.toString())
        // The focused card is drawn on its own colour, its title readable on it.
        assertEquals(0xFF, ((card.background?.current as? ColorDrawable)?.color ?: 0) ushr 24)
        assertTrue(contrastOnItsBackground(card.getChildAt(0) as TextView) >= 4.5)
        activity.press(KeyEvent.KEYCODE_DPAD_LEFT)
        waitWhileTimePasses { headers.hasFocus() }
    }

    @Test
    fun aFailedLoadShowsItsErrorInPlaceOfTheGuide() {
        // The server is closed before the page opens, so the page's first load fails.
        server.close()
        val page = open()
        val error = page.requireView().findViewById<View>(R.id.loading_error_view_container)
        waitFor { error.visibility == View.VISIBLE }
        // The program list is hidden while the error shows.
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.programs_list_container).visibility)
        assertTrue(page.requireView().findViewById<TextView>(R.id.loading_error_message).text.isNotEmpty())
    }
}

/*
 * Opens a details deeplink from a created home activity with backQuery "inbox". It then checks
 * that one of the activities the navigator starts is the portrait Airship message center with
 * RETURN_FROM_DEEPLINK_KEY set. That intent is used to build the message center screen. The
 * screen's list order, toolbar title and last-read preference are checked against the two messages
 * placed in the shared inbox beforehand. Tapping the older row must open a MessageItemFragment
 * titled with it and record its id in MessageScrollCache. The main looper is idled after each step
 * so posted work is done before the asserts.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.navigation.model.NavigationObject
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import scrolling.MessageScrollCache
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.PlainHttpToTheStandIn
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.StartActivitiesInstrumentation
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile

/**
 * The message center as the navigator opens it: a message's deeplink marked "back to the inbox"
 * stacks the message center between home and the target, over the push SDK's inbox (stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, PlainHttpToTheStandIn::class, StartActivitiesInstrumentation::class])
class MessageCenterTest : PhoneAppFixture() {

    /**
     * The getter reads the application on every use, and the cast requires the running application
     * to be an ArteMobileApplication.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ArteMobileApplication

    @Test
    fun theInboxOpensFromADeeplinkBackToItAndShowsItsMessages() {
        // Two messages reach the inbox, as the push SDK receives them.
        val inbox = MessageCenter.shared().inbox
        // The timestamps are 1000 and 2000, so "m-new" is expected first in the list and 2000 is
        // expected as the last-read time.
        inbox.addMessage(Message("m-old", "Bienvenue", "<p>Willkommen</p>", 1_000L))
        inbox.addMessage(Message("m-new", "Neue Folge", "<p>Jetzt ansehen</p>", 2_000L))

        // The language is stored before home is created, so home starts with "de" selected.
        app.preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
        // The `!!` fails the test if the package has no launch activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Home is only created, not started or resumed, because its navigator is all the test
        // needs.
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, launch).create().get()
        home.navigator.navigateTo(
            NavigationObject(NavigationPath.DETAILS, "100001-000-A", backQuery = "inbox"), null, true, null
        )
        // Idling lets the navigator's posted activity starts be recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes one recorded intent per call and returns null once none are
        // left, which ends the sequence.
        val started = generateSequence { shadowOf(home).nextStartedActivity }.toList()
        // The match is by component class name, so the position of the message center among the
        // started intents does not matter.
        val inboxIntent: Intent? = started.firstOrNull {
            it.component?.className == AirshipMessageCenterActivityPortraitMobile::class.java.name
        }
        assertNotNull("the message center is stacked under the deeplink's target", inboxIntent)
        // The extra defaults to false, so a missing extra fails the assertion.
        assertTrue(inboxIntent!!.getBooleanExtra("RETURN_FROM_DEEPLINK_KEY", false))

        // setup takes the screen through create, start and resume with the intent the navigator
        // built.
        val screen = Robolectric.buildActivity(AirshipMessageCenterActivityPortraitMobile::class.java, inboxIntent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The list is expected as the first child of the FrameLayout; the cast fails otherwise.
        val list = screen.findViewById<android.view.ViewGroup>(R.id.FrameLayout).getChildAt(0) as ListView
        // The adapter items are compared with plain title strings.
        val titles = (0 until list.adapter.count).map { list.adapter.getItem(it) }
        assertEquals("newest first", listOf("Neue Folge", "Bienvenue"), titles)
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)
        assertEquals(screen.getString(R.string.message_center), toolbar.title)
        // The newest message's time is kept as the last one read.
        assertEquals(2_000L, app.preferenceFactory.artePreferences.sharedPreferences.getLong("KEY_LAST_READ_MESSAGE", 0L))

        // Tapping a message opens it over the list, titled with it, and remembers it.
        list.performItemClick(list.getChildAt(1) ?: TextView(screen), 1, 1)
        // Idling commits the fragment transaction that the click started.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by its tag, and the cast fails if something else holds that tag.
        val message = screen.supportFragmentManager.findFragmentByTag("AIRSHIP_MESSAGE_ITEM_FRAGMENT_TAG") as MessageItemFragment
        // With newest-first order, position 1 is the older message, "m-old".
        assertEquals("m-old", message.getMessageId())
        assertNotNull(message.requireView().findViewById<WebView>(android.R.id.message))
        assertEquals("Bienvenue", toolbar.title)
        assertEquals("m-old", MessageScrollCache.cachedKey)
    }
}

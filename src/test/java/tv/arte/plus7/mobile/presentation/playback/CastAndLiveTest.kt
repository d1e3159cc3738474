/*
 * Runs the phone app's activities under Robolectric to check cast handling and the player pages.
 * Tests without the Play-services shadows see no cast context. Tests whose @Config adds shadows
 * for GoogleApiAvailability, CastContext and SessionManager (plus session and media client classes
 * for the proxy test) see a cast device driven through CastDevice; the tests set and read its
 * state, listeners, credentials and media. setUp resets CastDevice before each test, and tearDown
 * destroys the player service if a test bound it. Pages are reached by starting the intent a
 * launcher or StandardNavigator produces, then waiting with awaitMain for their data.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.content.Intent
import android.os.Looper
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.mediarouter.app.MediaRouteButton
import androidx.recyclerview.widget.RecyclerView
import app.cast.MediaRouteDialogFactory
import app.navigation.model.NavigationObject
import app.ui.navigation.MenuItemType
import tv.arte.plus7.core.ui.navigation.NavigationPath
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastState
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import tv.arte.plus7.R
import tv.arte.plus7.core.ui.playback.PlaybackMode
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.PlayerServiceBinding
import tv.arte.plus7.mobile.StartActivitiesInstrumentation
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.base.composebase.CastStateViewModel
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import tv.arte.plus7.mobile.presentation.navigation.StandardNavigator
import tv.arte.plus7.mobile.presentation.playback.cast.CastProxyActivity
import tv.arte.plus7.mobile.presentation.playback.cast.CustomMiniControllerFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState
import tv.arte.plus7.mobile.presentation.playback.dialog.PlaybackSpeedDialog
import tv.arte.plus7.mobile.presentation.playback.live.LiveFragment
import tv.arte.plus7.mobile.presentation.playback.live.LivePlayerFragment
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideFragmentMobile
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile
import tv.arte.plus7.playback.PlaybackSpeed

/**
 * Cast on the phone app: the activities ask Play services for the shared cast context, hand it to
 * their cast state, session listeners and extra hook, and set up the toolbar's cast button when a
 * device is there. And the live page, which plays in live mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, StartActivitiesInstrumentation::class])
class CastAndLiveTest : PhoneAppFixture(language = "de") {

    /**
     * Set only by the two player tests; it stays null otherwise, so tearDown has nothing to
     * destroy.
     */
    private var castPlayerService: ServiceController<PlayerServiceMobile>? = null

    @Before
    fun setUp() {
        // CastDevice is used without an instance, so resetting it first keeps media, listeners or
        // credentials from an earlier test out of this one.
        CastDevice.reset()
    }

    @After
    fun tearDown() {
        castPlayerService?.destroy()
    }

    /**
     * Depth-first, pre-order search that returns the receiver itself if it matches, otherwise the
     * first match in child order, or null.
     */
    private fun <T : View> View.findFirst(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).findFirst(type)?.let { return it }
        return null
    }

    /** The home page as the launcher opens it, once its zones came and its toolbar menu is built. */
    private fun homePage(): Pair<HomeActivityMobile, Menu> {
        val app = RuntimeEnvironment.getApplication()
        // Starts the activity with the launcher intent for the app's package, the way a user
        // opening the app would.
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // The toolbar menu is returned only after the zones arrive, so the menu reflects a loaded
        // page.
        assertTrue("the home page's zones arrive", awaitMain { page.viewModel.zones.value?.zones?.isNotEmpty() == true })
        val toolbar = home.window.decorView.findFirst(Toolbar::class.java)!!
        // The first Toolbar in the tree must be the R.id.toolbar view, so the returned menu
        // belongs to the page's action bar.
        assertSame("the page's toolbar is the action bar", toolbar, home.window.decorView.findViewById<Toolbar>(R.id.toolbar))
        return home to toolbar.menu
    }

    /**
     * Reads the current value of the activity's cast state flow without waiting; callers rely on
     * updates having arrived already.
     */
    private fun ArteActivity.castState() = viewModel.stateFlow.value

    /** The collection page (a compose page) as the navigator opens it, once its collection came. */
    private fun collectionPage(): FragmentActivity {
        // A bare FragmentActivity serves only as the navigator's origin. The intent it records is
        // read back and started for real, using the class the intent names, so the test follows
        // whichever activity the navigator picks.
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        StandardNavigator(from).openCatalog("RC-000001", null, false, null, false)
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val collection = page.supportFragmentManager.fragments.filterIsInstance<CollectionDetailFragment>().single()
        // Returns only once the collection's view model reports SuccessState.
        assertTrue(awaitMain { collection.viewModel.uiState.value is CollectionDetailState.SuccessState })
        return page
    }

    /**
     * Searches each fragment and, depth-first, its child fragments, returning the first mini
     * controller found or null.
     */
    private fun FragmentManager.miniController(): CustomMiniControllerFragment? =
        fragments.firstNotNullOfOrNull { it as? CustomMiniControllerFragment ?: it.childFragmentManager.miniController() }

    @Test
    fun withoutPlayServicesNoCastContextIsAskedForAndTheHomePageDropsItsCastButton() {
        val (home, menu) = homePage()

        // Without the Play-services shadows, the activity holds no cast context and reports cast
        // as unavailable.
        assertNull(home.castContext)
        assertFalse(home.isCastAvailable())
        // The cast item is removed from the menu rather than hidden.
        assertNull("the cast item is dropped from the home menu", menu.findItem(R.id.media_route_menu_item))
        assertEquals(CastStateViewModel.CastState.NoDevicesState.instance, home.castState())
        // Nor do the compose pages hold the cast mini controller.
        val page = collectionPage()
        assertNull(page.supportFragmentManager.miniController())
    }

    @Test
    @Config(
        shadows = [PlayServicesOnTheDevice::class, CastContextOfTheDevice::class, SessionManagerOfTheDevice::class],
        instrumentedPackages = [
            "com.google.android.gms.common.GoogleApiAvailability",
            "com.google.android.gms.cast.framework.CastContext",
            "com.google.android.gms.cast.framework.SessionManager",
        ],
    )
    fun withCastTheComposePagesHoldTheMiniControllerHiddenWhileNoSessionPlays() {
        val page = collectionPage()
        var mini: CustomMiniControllerFragment? = null
        // The predicate reassigns mini on every poll, because the fragment and its view appear
        // only after the page composes.
        assertTrue("the page composes the mini controller", awaitMain { mini = page.supportFragmentManager.miniController(); mini?.view != null })
        // Its session listener is registered with the session manager; no session: it stays hidden.
        assertTrue(CastDevice.sessionListeners.isNotEmpty())
        // With no session playing, the mini controller's root view and the skip button container
        // are both GONE.
        assertEquals(View.GONE, mini!!.requireView().visibility)
        assertEquals(View.GONE, mini!!.binding.topSkipButtonContainer.visibility)
    }

    @Test
    @Config(
        shadows = [PlayServicesOnTheDevice::class, CastContextOfTheDevice::class, SessionManagerOfTheDevice::class],
        instrumentedPackages = [
            "com.google.android.gms.common.GoogleApiAvailability",
            "com.google.android.gms.cast.framework.CastContext",
            "com.google.android.gms.cast.framework.SessionManager",
        ],
    )
    fun aCastDeviceOnTheNetworkPutsTheCastButtonOnTheHomePageAndItsStateInTheStateModel() {
        val (home, menu) = homePage()

        // The cast context reaches the page asynchronously, so this waits instead of reading it at
        // once.
        assertTrue("the shared cast context is handed to the page", awaitMain { home.castContext != null })
        assertTrue(home.isCastAvailable())
        assertEquals(CastStateViewModel.CastState.NotConnectedState.instance, home.castState())
        // The receiver is told the app's language.
        assertEquals("de", CastDevice.credentials!!.credentials)
        // The credentials type is fixed to android, alongside the language set as the credentials.
        assertEquals("android", CastDevice.credentials!!.credentialsType)

        var item = menu.findItem(R.id.media_route_menu_item)
        // The menu is rebuilt after the context arrives, so the item is looked up again on each
        // poll until it exists.
        assertTrue("the menu is rebuilt with the cast button", awaitMain { item = menu.findItem(R.id.media_route_menu_item); item != null })
        val button = item!!.actionView as MediaRouteButton
        // The cast button's dialogs come from the app's MediaRouteDialogFactory.
        assertTrue(button.dialogFactory is MediaRouteDialogFactory)

        // The context's state listener passes the device's state changes on to the state model.
        CastDevice.changeState(CastState.CONNECTED)
        // The state model is read directly after changeState, so the listener has to pass the
        // change on synchronously.
        assertEquals(CastStateViewModel.CastState.ConnectedState.instance, home.castState())
        CastDevice.changeState(CastState.NO_DEVICES_AVAILABLE)
        assertEquals(CastStateViewModel.CastState.NoDevicesState.instance, home.castState())
        // Cast availability follows the state: with no devices it turns false again.
        assertFalse(home.isCastAvailable())
    }

    @Test
    @Config(
        shadows = [PlayServicesOnTheDevice::class, CastContextOfTheDevice::class, SessionManagerOfTheDevice::class],
        instrumentedPackages = [
            "com.google.android.gms.common.GoogleApiAvailability",
            "com.google.android.gms.cast.framework.CastContext",
            "com.google.android.gms.cast.framework.SessionManager",
        ],
    )
    fun aCastDeviceOnTheNetworkPutsTheCastButtonOnTheTvGuidesToolbar() {
        val from = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The intent produced by openSettings(false) is started, and the page it opens is expected
        // to hold a TvGuideFragmentMobile.
        StandardNavigator(from).openSettings(false)
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
        val guide = page.supportFragmentManager.fragments.filterIsInstance<TvGuideFragmentMobile>().single()
        // The cast entry arrives after the cast context, so the test waits for ChromeCastItem in
        // the guide's toolbar items.
        assertTrue("the cast button joins the toolbar", awaitMain { guide.toolbarItems.any { it.item == MenuItemType.ChromeCastItem.INSTANCE } })
    }

    /** The cast notification's activity, once the cast context reached it. */
    private fun castProxy(): CastProxyActivity {
        val proxy = Robolectric.buildActivity(CastProxyActivity::class.java).setup().get()
        // The activity gets its cast context asynchronously; each caller receives it only once the
        // context is set.
        assertTrue(awaitMain { proxy.castContext != null })
        return proxy
    }

    @Test
    @Config(
        shadows = [
            PlayServicesOnTheDevice::class, CastContextOfTheDevice::class, SessionManagerOfTheDevice::class,
            SessionOfTheDevice::class, CastSessionOfTheDevice::class, RemoteMediaClientOfTheDevice::class,
        ],
        instrumentedPackages = [
            "com.google.android.gms.common.GoogleApiAvailability",
            "com.google.android.gms.cast.framework.CastContext",
            "com.google.android.gms.cast.framework.SessionManager",
            "com.google.android.gms.cast.framework.CastSession",
            "com.google.android.gms.cast.framework.Session",
            "com.google.android.gms.cast.framework.media.RemoteMediaClient",
        ],
    )
    fun theCastProxyOpensTheProgramTheReceiverPlaysAndTheLivePlayerForLive() {
        // The program id travels in the media metadata under EXTRA_PROGRAM_ID; the proxy opens
        // PlayerActivity for it with the DETAILS player type.
        CastDevice.media = MediaInfo.Builder("100002-000-A")
            .setMetadata(MediaMetadata().apply { putString("EXTRA_PROGRAM_ID", "100002-000-A") })
            .build()
        val program = shadowOf(castProxy()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, program.component!!.className)
        assertEquals("100002-000-A", program.getStringExtra("EXTRA_PROGRAM_ID"))
        assertEquals(PlayerType.DETAILS, program.getSerializableExtra("EXTRA_PLAYER_TYPE"))

        // A receiver app playing live has no program page: the live player opens.
        CastDevice.reset()
        // Custom data marks the receiver app as playing live, so the proxy passes the content id
        // LIVE on as the program id and picks the LIVE player type.
        CastDevice.media = MediaInfo.Builder("LIVE")
            .setCustomData(JSONObject().put("isReceiverApp", true).put("live", true))
            .build()
        val live = shadowOf(castProxy()).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, live.component!!.className)
        assertEquals("LIVE", live.getStringExtra("EXTRA_PROGRAM_ID"))
        assertEquals(PlayerType.LIVE, live.getSerializableExtra("EXTRA_PLAYER_TYPE"))
    }

    @Test
    fun theLivePagePlaysInLiveModeWhereAPickedSpeedLeavesTheNormalSpeed() {
        // Binds the player service first; its player is the session the page's player is checked
        // against.
        castPlayerService = PlayerServiceBinding.bind(RuntimeEnvironment.getApplication())
        val session = castPlayerService!!.get().player
        // The host is only created, not resumed. The app theme is set before it serves as the
        // navigator's origin.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        host.setTheme(R.style.AppTheme)
        StandardNavigator(host).openFullscreenPlayer("LIVE", false)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The outer LiveFragment and the inner LivePlayerFragment share the tag, each in its own
        // fragment manager.
        val live = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as LiveFragment
        assertEquals(PlaybackMode.LIVE, live.viewModel.playbackMode.value)
        assertTrue(live.viewModel.isLiveMode())
        val player = live.childFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as LivePlayerFragment
        // Both the fragment's session and the service's player must have a current item before the
        // speed is changed.
        assertTrue("the live stream plays in the session", awaitMain { player.playbackSession?.currentMediaItem != null && session.currentMediaItem != null })

        player.requireView().findViewById<View>(R.id.player_speed_button).performClick()
        var dialog: PlaybackSpeedDialog? = null
        // The dialog is looked up again on every poll until its view exists.
        assertTrue(awaitMain { dialog = player.childFragmentManager.findFragmentByTag("PLAYBACK_SPEED_TAG") as? PlaybackSpeedDialog; dialog?.view != null })
        val list = dialog!!.requireView().findViewById<RecyclerView>(R.id.speedOptionsListView)
        val adapter = list.adapter as PlaybackSpeedDialog.SpeedAdapter
        // Holders are created and bound by hand for each position, and the one whose label matches
        // the 1.5x speed is clicked, so the click does not depend on the dialog's list layout.
        val label = dialog!!.getString(PlaybackSpeed.FASTER_150.label)
        (0 until adapter.itemCount).map { position -> adapter.createViewHolder(list, 0).also { adapter.onBindViewHolder(it, position) } }
            .first { it.binding.label.text.toString() == label }.binding.root.performClick()

        assertTrue("the picker closes", awaitMain { player.childFragmentManager.findFragmentByTag("PLAYBACK_SPEED_TAG") == null })
        // The page's controller takes a speed at once; in live mode it is set back to the normal one.
        assertEquals("live plays at the normal speed only", 1f, player.playbackSession!!.playbackParameters.speed)
        // The service's player also stays at speed 1, not only the fragment's session.
        assertEquals(1f, session.playbackParameters.speed)
    }

    @Test
    fun aTeaserPickedOnTheProgramPageSwitchesItsPlayerToThatProgramsStream() {
        castPlayerService = PlayerServiceBinding.bind(RuntimeEnvironment.getApplication())
        val session = castPlayerService!!.get().player
        val host = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        host.setTheme(R.style.AppTheme)
        // PLAYER_AUTO for a program id opens PlayerActivity, whose player fragment is expected to
        // be a DetailsFragment.
        StandardNavigator(host).navigateTo(NavigationObject(NavigationPath.PLAYER_AUTO, "100002-000-A"), null, false, null)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as DetailsFragment
        val first = details.playerViewModel
        // Playback counts as started only when the view model has a stream URL and the service's
        // player holds a media item with that same URI.
        assertTrue("the program plays", awaitMain { first.streamUrl != null && session.currentMediaItem?.localConfiguration?.uri?.toString() == first.streamUrl })
        val firstStream = first.streamUrl

        // The page's zones hand a picked teaser's program id to the page, which plays it by its id.
        details.onTeaserClicked("100001-000-A", 0, false, null, null, null)
        // The same view model object is updated in place: it takes the new id at once and stays in
        // normal playback mode.
        assertEquals("100001-000-A", first.programId)
        assertEquals(PlaybackMode.NORMAL, first.playbackMode.value)
        assertTrue(
            "the session plays the picked program's stream",
            awaitMain {
                // Waits for a stream URL different from the first one, loaded into the service's
                // player.
                first.streamUrl != null && first.streamUrl != firstStream &&
                    session.currentMediaItem?.localConfiguration?.uri?.toString() == first.streamUrl
            },
        )
        // The new stream comes from the test server, whose base URL the fixture supplies.
        assertTrue(first.streamUrl!!.startsWith(server.baseUrl))
    }
}

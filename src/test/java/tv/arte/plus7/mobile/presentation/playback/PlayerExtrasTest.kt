/*
 * Robolectric tests that open the phone app's player, home, live and collection screens and drive
 * them with clicks. They check the effect on the player service's session player, the long-press
 * and share sheets, picture-in-picture actions and the analytics beacons the fixture's server
 * records. Opening a screen starts asynchronous work: the controller connects to the session,
 * sheets commit, and the player thread changes state. Each helper and test therefore polls with
 * awaitMain until a condition holds before asserting. Sheet helpers find a dialog by its tag in a
 * fragment or activity manager and wait for its view. Shared pieces such as server, playerService,
 * navigatorIntent, shownTexts and tap come from PhoneAppFixture.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.app.Activity
import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.OpenableColumns
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.recyclerview.widget.RecyclerView
import app.navigation.model.NavigationObject
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import tv.arte.plus7.R
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.ui.navigation.NavigationPath
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.FileMimeTypeBitmapFactory
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.StartActivitiesInstrumentation
import tv.arte.plus7.mobile.presentation.playback.dialog.MoreOptionsDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.MultiAudioSubtitleDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.PlaybackSpeedDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.PlayerSettingsBottomDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog
import tv.arte.plus7.playback.PlaybackSpeed
import tv.arte.plus7.mobile.presentation.playback.live.LiveFragment
import androidx.lifecycle.ViewModelProvider
import tv.arte.plus7.core.ui.contextmenu.LongPressAction
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressActionClickHandler
import tv.arte.plus7.mobile.presentation.dialog.longpress.LongPressBottomSheetDialog
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareBottomSheetDialog
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareOptionClickHandler
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile

/**
 * The player's extras on the program page's player: its controls, the settings sheets opened from
 * them, whose picks the player service's session takes, picture-in-picture, and the stream-analytics
 * beacons of what the session plays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class, StartActivitiesInstrumentation::class])
class PlayerExtrasTest : PhoneAppFixture(language = "de", withPlayerService = true) {

    /** The program page opened to watch, as the navigator opens it, once its player plays in the session. */
    private fun playingPlayer(): DetailsPlayerFragment {
        // Uses the intent the app's navigator builds for the auto-play player path of this program
        // id, so the activity receives the same extras as in the app.
        val intent = navigatorIntent { navigateTo(NavigationObject(NavigationPath.PLAYER_AUTO, "100002-000-A"), null, false, null) }
        // setup() takes the activity through creation to resumed.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        // Runs the pending main-thread work, so the fragment transactions posted during setup
        // commit before the tag lookup below.
        shadowOf(Looper.getMainLooper()).idle()
        // A hard cast: it throws if the tag holds a fragment of another type.
        val details = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as DetailsFragment
        var player: DetailsPlayerFragment? = null
        assertTrue(
            "the page's player connects to the session and hands it the stream",
            awaitMain {
                player = details.childFragmentManager.fragments.filterIsInstance<DetailsPlayerFragment>().firstOrNull()
                // Both sides must hold the item: the fragment's controller has forwarded it, and
                // the service's player has received it. Checking only one would let the test race
                // the other.
                player?.playbackSession?.currentMediaItem != null && playerService.get().player.currentMediaItem != null
            },
        )
        // Non-null, because awaitMain returned true only after assigning a player whose session
        // holds an item.
        return player!!
    }

    private inline fun <reified D : DialogFragment> Fragment.sheet(tag: String): D {
        var sheet: D? = null
        // Waits for the view, not just the fragment, because callers look up views inside the
        // sheet at once. The safe cast gives null for another type, so the wait fails instead of
        // throwing.
        assertTrue("the sheet $tag opens", awaitMain { sheet = childFragmentManager.findFragmentByTag(tag) as? D; sheet?.view != null })
        return sheet!!
    }

    /** The row of a sheet's list whose texts hold [text], bound by the list's own adapter. */
    private fun ListView.row(text: String): View =
        (0 until adapter.count).map { adapter.getView(it, null, this) }.first { row -> row.texts().any { it == text } }

    /**
     * Collects texts depth-first in child order; views that are neither text views nor groups add
     * nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Opens the speed picker from the player's speed button and taps the row of [speed]. */
    private fun pickSpeed(player: Fragment, speed: PlaybackSpeed) {
        player.requireView().findViewById<View>(R.id.player_speed_button).performClick()
        val dialog = player.sheet<PlaybackSpeedDialog>("PLAYBACK_SPEED_TAG")
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.speedOptionsListView)
        // The adapter's concrete type exposes its holders' bindings. Each position gets a fresh
        // holder bound by the adapter, so rows are found whether or not the RecyclerView has laid
        // them out.
        val adapter = list.adapter as PlaybackSpeedDialog.SpeedAdapter
        // The label is resolved in the dialog's context, so the match follows the configured
        // language ("de" here).
        val label = dialog.getString(speed.label)
        (0 until adapter.itemCount).map { position -> adapter.createViewHolder(list, 0).also { adapter.onBindViewHolder(it, position) } }
            .first { it.binding.label.text.toString() == label }.binding.root.performClick()
    }

    @Test
    fun theSpeedButtonOpensTheSpeedPickerWhosePickTheSessionPlaysAt() {
        val player = playingPlayer()
        // FASTER_150 must reach the session as speed 1.5f.
        pickSpeed(player, PlaybackSpeed.FASTER_150)

        assertTrue(
            "the session's player plays at the picked speed",
            awaitMain { playerService.get().player.playbackParameters.speed == 1.5f },
        )
        // Picking a speed also removes the picker from the player's child fragments.
        assertTrue("the picker closes", awaitMain { player.childFragmentManager.findFragmentByTag("PLAYBACK_SPEED_TAG") == null })
    }

    @Test
    fun theQualityPickedInThePlayerSettingsCapsTheSessionsVideoSize() {
        val player = playingPlayer()
        val session = playerService.get().player
        // Precondition: before the pick the cap is above LOW's width, so the later equality shows
        // that the pick changed it.
        assertTrue(awaitMain { session.trackSelectionParameters.maxVideoWidth > VideoResolution.LOW.width })

        player.requireView().findViewById<View>(R.id.player_more_options_button).performClick()
        val options = player.sheet<MoreOptionsDialog>("MORE_OPTIONS_TAG")
        // The settings row is found by its displayed title through the list's adapter.
        options.requireView().findViewById<ListView>(R.id.list).row(options.getString(R.string.player_bottom_sheet_title)).performClick()
        val settings = player.sheet<PlayerSettingsBottomDialog>("PLAYER_SETTINGS_TAG")

        // This view, under its id as it stands, opens the quality sheet as a child of the settings
        // sheet.
        settings.requireView().findViewById<View>(R.id.settings_title_notifications).performClick()
        val quality = settings.sheet<QualitySettingsBottomDialog>("QUALITY_SELECTOR_TAG")
        val list = quality.requireView().findViewById<ListView>(R.id.listView)
        // The list's positions follow VideoResolution's declaration order, so LOW's index is its
        // row. The same index serves as view, position and id.
        val low = VideoResolution.values().indexOf(VideoResolution.LOW)
        list.performItemClick(list.adapter.getView(low, null, list), low, low.toLong())
        // The pick is the stored quality at once; the session takes it when the settings close.
        assertEquals(VideoResolution.LOW.value, player.playerViewModel.preferenceFactory.tvPreferences.getResolution())
        settings.dismiss()

        assertTrue(
            "the session's player selects no video above the picked quality",
            awaitMain {
                // Both width and height must equal LOW's dimensions; a cap on only one axis fails.
                session.trackSelectionParameters.maxVideoWidth == VideoResolution.LOW.width &&
                    session.trackSelectionParameters.maxVideoHeight == VideoResolution.LOW.height
            },
        )
    }

    @Test
    fun theSubtitlesOptionListsTheSessionsTextTracksAndItsFirstRowTurnsSubtitlesOff() {
        val player = playingPlayer()
        val session = playerService.get().player
        // Precondition: text tracks start enabled, so the later check shows a change.
        assertTrue(C.TRACK_TYPE_TEXT !in session.trackSelectionParameters.disabledTrackTypes)

        player.requireView().findViewById<View>(R.id.player_more_options_button).performClick()
        val options = player.sheet<MoreOptionsDialog>("MORE_OPTIONS_TAG")
        options.requireView().findViewById<ListView>(R.id.list).row(options.getString(R.string.subtitle_in)).performClick()
        val tracks = player.sheet<MultiAudioSubtitleDialog>("AUDIO_SUBTITLE_TAG")
        val list = tracks.requireView().findViewById<ListView>(R.id.list)
        assertNotNull(list.adapter)
        // The stream has no text track: the list offers no subtitles only.
        assertEquals(1, list.adapter.count)
        // On failure, the message shows the texts the row does hold.
        val row = list.adapter.getView(0, null, list)
        assertTrue(row.texts().toString(), tracks.getString(R.string.subtitle_none) in row.texts())
        row.performClick()

        // Turning subtitles off disables the whole text track type on the session's player.
        assertTrue(
            "the session's player selects no text track",
            awaitMain { C.TRACK_TYPE_TEXT in session.trackSelectionParameters.disabledTrackTypes },
        )
    }

    /**
     * A pre-order search that starts with the view itself and returns the first match, or null.
     */
    private fun <T : View> View.findFirst(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).findFirst(type)?.let { return it }
        return null
    }

    /** The home page as the launcher opens it, once it shows its teasers. */
    private fun homeTeaser(): Pair<HomeActivityMobile, TeaserViewImplMobile> {
        val app = RuntimeEnvironment.getApplication()
        // Uses the package's launch intent, so the activity starts as the launcher would start it.
        val home = Robolectric.buildActivity(HomeActivityMobile::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val root = home.window.decorView
        // findFirst runs again on each poll, and the wait ends only once a teaser view has its
        // teaser bound.
        assertTrue("the home page shows its teasers", awaitMain { root.findFirst(TeaserViewImplMobile::class.java)?.teaser != null })
        // Returns the first teaser in view order.
        return home to root.findFirst(TeaserViewImplMobile::class.java)!!
    }

    private inline fun <reified D : DialogFragment> FragmentActivity.sheet(tag: String): D {
        var sheet: D? = null
        // Top-level sheets are added to the activity's own fragment manager, unlike the player's
        // child sheets.
        assertTrue("the sheet $tag opens", awaitMain { sheet = supportFragmentManager.findFragmentByTag(tag) as? D; sheet?.view != null })
        return sheet!!
    }

    /** The sheet's window draws nothing above the sheet, where the page shows dimmed. */
    private fun assertThePageShowsAbove(sheet: DialogFragment) {
        // Checks the dialog's window, not the sheet's view, because the area above the sheet
        // belongs to that window.
        val window = sheet.requireDialog().window!!
        val screen = window.decorView
        var top = 0
        // Index 1 is the y coordinate. A positive y in the window means space remains above the
        // sheet, and frames let layout place it.
        assertTrue("the sheet lies at the bottom", awaitMain(frames = true) { top = IntArray(2).also(sheet.requireView()::getLocationInWindow)[1]; top > 0 })
        // Draws the dialog's decor view into a bitmap, which needs native graphics mode; both
        // callers enable it.
        val drawn = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        // Samples midway between the window's top and the sheet's top; for example, a sheet at y
        // 800 samples y 400. The pixel's top byte is its alpha, so 0 means the window draws
        // nothing there.
        assertEquals("the alpha the window draws over the page", 0, drawn.getPixel(screen.width / 2, top / 2) ushr 24)
        // The dimming comes from the window flag, not from drawn pixels, so it is checked on the
        // attributes.
        assertTrue("the page is dimmed", window.attributes.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aLongPressOnATeaserOpensItsSheetWhoseProgramPageActionOpensTheProgram() {
        val (home, teaser) = homeTeaser()
        val programId = teaser.teaser!!.programId
        assertTrue(teaser.performLongClick())
        val sheet = home.sheet<LongPressBottomSheetDialog>("LongPressBottomSheetDialog")
        assertThePageShowsAbove(sheet)
        // The sheet's data must belong to the long-pressed teaser.
        assertEquals(programId, sheet.viewModel.longPressData.programId)
        val actions = sheet.viewModel.items.value
        assertTrue(LongPressAction.GO_TO_PROGRAM in actions)
        assertTrue(LongPressAction.SHARE in actions)

        // The sheet's row click: the program page of the teaser opens, the sheet closes.
        LongPressActionClickHandler(sheet)(LongPressAction.GO_TO_PROGRAM)
        // nextStartedActivity returns the intent Robolectric recorded when the handler started the
        // program page.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started.component!!.className)
        // The program page learns which program to show from this extra.
        assertEquals(programId, started.getStringExtra("EXTRA_PROGRAM_ID"))
        assertTrue(awaitMain { home.supportFragmentManager.findFragmentByTag("LongPressBottomSheetDialog") == null })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theSheetsShareOpensTheShareSheetWhoseLinkGoesOutInAShareIntent() {
        val (home, teaser) = homeTeaser()
        assertTrue(teaser.performLongClick())
        val sheet = home.sheet<LongPressBottomSheetDialog>("LongPressBottomSheetDialog")
        val data = sheet.viewModel.longPressData
        LongPressActionClickHandler(sheet)(LongPressAction.SHARE)

        // A teaser with an image offers its link and its images in the share sheet.
        val share = home.sheet<ShareBottomSheetDialog>("ShareBottomSheetDialog")
        assertThePageShowsAbove(share)
        // Without a factory, ViewModelProvider returns the instance stored in the sheet's
        // view-model store, the one the sheet created.
        val viewModel = ViewModelProvider(share)[ShareDialogViewModel::class.java]
        // single() fails unless there is exactly one link item.
        val link = viewModel.shareItems.filterIsInstance<ShareDialogViewModel.ShareItem.ShareLink>().single()
        assertEquals(data.programUrl, link.programUrl)
        // Three items: the one link and the teaser's images.
        assertEquals(3, viewModel.shareItems.size)
        ShareOptionClickHandler(viewModel)(link)

        var chooser: Intent? = null
        assertTrue(
            "the share chooser opens",
            awaitMain { chooser = shadowOf(home).nextStartedActivity; chooser != null },
        )
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        // The text begins with the program URL and carries a campaign parameter equal to the
        // program id.
        assertTrue(text, text.startsWith(data.programUrl!!))
        assertTrue(text, text.contains("utm_campaign=${data.programId}"))
        assertTrue("the share sheet closes", awaitMain { home.supportFragmentManager.findFragmentByTag("ShareBottomSheetDialog") == null })
    }

    /** The sheet reads the downloaded image's type from a header-only decodeFile (see [FileMimeTypeBitmapFactory]). */
    @Test
    @Config(shadows = [FileMimeTypeBitmapFactory::class])
    fun aShareImageOptionSendsTheImageAsAContentUriOfTheAppsFileProvider() {
        val (home, teaser) = homeTeaser()
        assertTrue(teaser.performLongClick())
        LongPressActionClickHandler(home.sheet<LongPressBottomSheetDialog>("LongPressBottomSheetDialog"))(LongPressAction.SHARE)
        val share = home.sheet<ShareBottomSheetDialog>("ShareBottomSheetDialog")
        val viewModel = ViewModelProvider(share)[ShareDialogViewModel::class.java]
        // The sheet's image rows say which image they share.
        val rows = listOf(R.string.share_image_landscape, R.string.share_image_portrait).map(share::getString)
        // Waits, with frames, until the image rows' labels are shown in the dialog's window.
        assertTrue(awaitMain(frames = true) { shownTexts(share.requireDialog().window!!.decorView).containsAll(rows) })
        // Shares the first image item, whichever that is.
        val image = viewModel.shareItems.filterIsInstance<ShareDialogViewModel.ShareItem.ShareImage>().first()
        ShareOptionClickHandler(viewModel)(image)

        var chooser: Intent? = null
        assertTrue(
            "the share chooser opens",
            awaitMain { chooser = shadowOf(home).nextStartedActivity; chooser != null },
        )
        @Suppress("DEPRECATION")
        val send = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The type comes from the downloaded image, read through the header-only decode.
        assertEquals("image/png", send.type)
        // Without this grant, the receiving app could not open the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        // The authority is the package name plus .fileprovider; it must match the provider the app
        // declares.
        assertEquals("${home.packageName}.fileprovider", uri.authority)
        // The same URI is placed in the clip data, where the read grant applies.
        assertEquals(uri, send.clipData!!.getItemAt(0).uri)
        // The URI opens through the provider onto the downloaded image. (Left open: closing a
        // provider's descriptor needs java.io opened to Robolectric, which this JVM doesn't.)
        home.contentResolver.query(uri, null, null, null, null)!!.use { row ->
            assertTrue(row.moveToFirst())
            // The provider reports a display name with the image's extension.
            assertTrue(row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)).endsWith(".png"))
        }
        val bytes = home.contentResolver.openInputStream(uri)!!.readBytes()
        // Decodes only the header of the bytes read through the provider, which is enough to get
        // the size.
        val bounds = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)
        // The shared file's width must be 160.
        assertEquals(160, bounds.outWidth)
        assertTrue("the share sheet closes", awaitMain { home.supportFragmentManager.findFragmentByTag("ShareBottomSheetDialog") == null })
    }

    /** The program page of the home page's first teaser, tapped as the launcher shows it, once its player holds the program. */
    private fun programPageFromHome(): DetailsPlayerFragment {
        val (home, teaser) = homeTeaser()
        // The click records a start of the program page, which programPage then builds.
        teaser.performClick()
        return programPage(shadowOf(home).nextStartedActivity)
    }

    /** The program page [intent] opens, once its player holds the program. */
    private fun programPage(intent: Intent): DetailsPlayerFragment {
        // Same wait as playingPlayer, but without its explicit idle before the lookup.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        val details = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as DetailsFragment
        var player: DetailsPlayerFragment? = null
        assertTrue(
            "the page's player hands the session the program",
            awaitMain {
                player = details.childFragmentManager.fragments.filterIsInstance<DetailsPlayerFragment>().firstOrNull()
                player?.playbackSession?.currentMediaItem != null && playerService.get().player.currentMediaItem != null
            },
        )
        return player!!
    }

    @Test
    fun theProgramPagesPlayControlStartsTheProgramWhosePositionMovesAndAPauseHoldsIt() {
        val player = programPageFromHome()
        val session = playerService.get().player
        // The path from a teaser tap leaves the session paused, unlike the auto-play path.
        assertFalse("the page holds the program paused", session.playWhenReady)

        // A tap on the player shows its controls: play/pause, position and duration over a time bar.
        player.playerViewMobile.performClick()
        val view = player.requireView()
        val playPause = view.findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)
        val position = view.findViewById<TextView>(androidx.media3.ui.R.id.exo_position)
        val duration = view.findViewById<TextView>(androidx.media3.ui.R.id.exo_duration)
        // "00:20" is a 20-second program, shown once the stream's duration is known.
        assertTrue(awaitMain { playPause.isShown && playPause.isEnabled && duration.text.toString() == "00:20" })
        assertNotNull(view.findViewById<androidx.media3.ui.DefaultTimeBar>(androidx.media3.ui.R.id.exo_progress))

        playPause.performClick()
        // Polls until the position reads 00:02, two seconds into playback.
        assertTrue("the program plays and its position moves", awaitMain(frames = true) { session.isPlaying && position.text.toString() == "00:02" })

        playPause.performClick()
        assertTrue("the program pauses", awaitMain { !session.playWhenReady })
        // The player's thread takes the pause after the frames it plays meanwhile, whose positions
        // come after the pause's: a message sent after the pause comes back once that thread took it.
        var taken = false
        // The message's handler sets the flag on the main looper.
        session.createMessage { _, _ -> taken = true }.setLooper(Looper.getMainLooper()).send()
        assertTrue(awaitMain { taken })
        val held = session.currentPosition
        // Advances the main clock by two seconds; a held pause leaves the position unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(held, session.currentPosition)
    }

    /** Keeps the picture-in-picture params an activity sets: the actions the system's window shows. */
    @Implements(Activity::class)
    class PipWindow : ShadowActivity() {
        /**
         * The last params the activity set; null until it sets any.
         */
        var params: PictureInPictureParams? = null

        /**
         * Records the params instead of passing them on, so the test reads the actions through
         * Shadow.extract.
         */
        @Implementation
        protected fun setPictureInPictureParams(params: PictureInPictureParams) {
            this.params = params
        }
    }

    @Test
    // A phone's screen: in the default small window the player's controls drop to their minimal row, without the PiP button.
    @Config(shadows = [PipWindow::class], qualifiers = "w411dp-h891dp")
    fun leavingThePlayingProgramThroughThePipButtonEntersPictureInPictureWhoseActionPausesAndPlays() {
        // Declares the feature before the activity opens, so the app sees a device that supports
        // picture-in-picture.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val player = playingPlayer()
        val session = playerService.get().player
        assertTrue(awaitMain(frames = true) { session.isPlaying })

        player.playerViewMobile.performClick()
        val pip = player.requireView().findViewById<View>(R.id.player_pip_button)
        // The PiP button appears only after the tap reveals the controls.
        assertTrue(awaitMain { pip.isShown })
        pip.performClick()
        val activity = player.requireActivity()
        // A click on the button puts the activity into picture-in-picture mode at once.
        assertTrue(activity.isInPictureInPictureMode)

        // The window's action broadcasts the control the player activity handles: pause, then play.
        fun action(requestCode: Int) = PendingIntent.getBroadcast(activity, requestCode, Intent("media_control").setPackage(activity.packageName),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        // What the window's action shows: its icon and its title.
        fun shown() = Shadow.extract<PipWindow>(activity).params!!.actions.single().let { it.icon.resId to it.title.toString() }
        // The expected pause action: its icon and its title in the activity's language.
        val pause = R.drawable.ic_pip_pause to activity.getString(R.string.action__playback_pause)
        assertEquals(pause, shown())
        // FLAG_NO_CREATE returns only an existing pending intent, so !! fails unless the activity
        // has registered request code 1, the pause action.
        action(1)!!.send()
        assertTrue("the action pauses the program", awaitMain { !session.playWhenReady })
        // After the pause, the single action turns into play.
        assertEquals(R.drawable.ic_pip_play to activity.getString(R.string.action__playback_start), shown())
        // Request code 2 is the play action's pending intent.
        action(2)!!.send()
        assertTrue("the next action plays it again", awaitMain(frames = true) { session.isPlaying })
        assertEquals(pause, shown())
    }

    @Test
    fun theStandInCollectorReceivesTheBeaconsOfAProgramAndOfTheLiveStream() {
        // Beacons from before this test are skipped, so the checks see only this test's beacons.
        val earlier = server.beacons.size
        val player = playingPlayer()
        val session = playerService.get().player
        // Waits for two seconds of play, so the pause sent next carries a position of at least
        // 2000 ms.
        assertTrue(awaitMain(frames = true) { session.currentPosition >= 2_000 })
        player.playerViewMobile.performClick()
        // Reveals the controls, then pauses through the play/pause control.
        player.requireView().findViewById<View>(androidx.media3.ui.R.id.exo_play_pause).performClick()

        // A session's first beacon names its media; the later ones carry its play states (3 playing, 4 paused).
        fun beacons(mediaId: String) = server.beacons.drop(earlier).filter { it["mid"]?.asText() == mediaId }
        // Takes the play states of every beacon that shares a session id with a beacon naming the
        // media, because the session's later beacons may not name it.
        fun states(mediaId: String) = server.beacons.drop(earlier).filter { b -> beacons(mediaId).any { it["sid"] == b["sid"] } }.flatMap { it["ps"]?.toList().orEmpty() }
        assertTrue("the program's session starts", awaitMain(frames = true) { beacons("100002-000-A").isNotEmpty() })
        val start = beacons("100002-000-A").first()
        // The first beacon's "mu" is the URL of the item the session plays.
        assertEquals(session.currentMediaItem!!.localConfiguration!!.uri.toString(), start["mu"].asText())
        assertTrue("it plays", states("100002-000-A").any { it["id"].asInt() == 3 })
        assertTrue(
            "its pause carries the position it paused at",
            awaitMain(frames = true) { states("100002-000-A").any { it["id"].asInt() == 4 && it["pp"].asLong() >= 2_000 } },
        )

        val live = livePage()
        // The live page replaces the session's item, so the test waits for the live URL before
        // reading the media id.
        assertTrue(awaitMain { session.currentMediaItem?.localConfiguration?.uri?.toString() == live.viewModel.streamUrl })
        val liveId = session.currentMediaItem!!.mediaId
        assertTrue("the live stream's session starts", awaitMain(frames = true) { beacons(liveId).isNotEmpty() })
        assertEquals(live.viewModel.streamUrl, beacons(liveId).first()["mu"].asText())
        assertTrue("it plays", awaitMain(frames = true) { states(liveId).any { it["id"].asInt() == 3 } })
    }

    @Test
    fun theCollectionPagesTrailerButtonPlaysTheTrailer() {
        val intent = navigatorIntent { openCatalog("RC-000001", null, false, null, false) }
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().visible().get()
        // The collection offers its trailer, a program of its own, which a tap opens in the player.
        val trailer = page.getString(R.string.next_collection_watch_live)
        // The trailer's label uses this string resource, as named.
        assertTrue("the page offers the trailer", awaitMain(frames = true) { trailer in shownTexts(page.window.decorView) })
        tap(page, trailer)
        val player = programPage(shadowOf(page).nextStartedActivity)
        val session = playerService.get().player
        // The trailer is served from the fixture server's media path.
        assertEquals("${server.baseUrl}/media/100010-001-A-trailer.mp4", session.currentMediaItem!!.localConfiguration!!.uri.toString())

        // The player's play control plays it.
        player.playerViewMobile.performClick()
        val playPause = player.requireView().findViewById<View>(androidx.media3.ui.R.id.exo_play_pause)
        assertTrue(awaitMain { playPause.isShown && playPause.isEnabled })
        playPause.performClick()
        assertTrue("the trailer plays", awaitMain(frames = true) { session.isPlaying })
        // A later position than this one proves that playback advances.
        val position = session.currentPosition
        assertTrue("its position moves", awaitMain(frames = true) { session.currentPosition > position })
    }

    /** The live page as the live teaser's fullscreen action opens it. */
    private fun livePage(): LiveFragment {
        // The intent the live teaser's fullscreen action builds.
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, navigatorIntent { openFullscreenPlayer("LIVE", false) }).setup().get()
        // Lets the fragment transaction commit before the tag lookup; the cast throws if another
        // fragment holds the tag.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as LiveFragment
    }

    @Test
    fun theLivePageHandsTheSessionTheLiveStream() {
        val live = livePage()
        val player = playerService.get().player
        assertTrue(
            "the session's player gets the live stream of the player API",
            awaitMain { player.currentMediaItem?.localConfiguration?.uri?.toString()?.startsWith(server.baseUrl + "/media/") == true },
        )
        assertEquals(live.viewModel.streamUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Live plays without a tap: playWhenReady is already true once the item is set.
        assertTrue("live plays at once", player.playWhenReady)
    }
}

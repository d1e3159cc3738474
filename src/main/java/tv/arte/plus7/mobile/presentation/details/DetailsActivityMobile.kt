/*
 * Shows one program's detail screen on a phone or tablet: the player fragment above, a details
 * view below, toolbar items, reminder and calendar actions, download progress and a partner
 * teaser. onCreate wires dependencies from the details component and then hands off to the
 * playback base class. The presenter delivers the program through showProgram, which binds the
 * details view, sets the toolbar title and decides whether a reminder is possible. The flags
 * trackingSent, reminderSet and available are shared with the toolbar menu through
 * invalidateOptionsMenu, and onNewIntent clears them so a new program starts from scratch.
 * Download events arrive as a manager listener only between onStart and onStop.
 */
package tv.arte.plus7.mobile.presentation.details

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar

import badge.ShowBadgeRunnable

import calendar.CalendarUtils

import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.microsoft.appcenter.crashes.Crashes

import detailsview.DetailsView

import dialogactions.OutdatedDownloadDeleteListener

import dialogs.DialogUtils

import downloadactions.DownloadActionsDelegate

import imageloading.ImageRequests

import injection.DetailsComponentImpl

import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.TimeUnit

import listeners.DetailsClickListener

import logging.Logger

import menufactory.MenuItemsFactory

import menuitems.PopupMenuItem
import menuitems.ReminderMenuItem
import menuitems.WarmupNewsletterMenuItem

import mvp.BasePresenter

import providers.LazyProviders

import snackbar.ArteSnackbar
import snackbar.InfoSnackbarStyle
import snackbar.SnackbarStyle
import snackbar.SuccessSnackbarStyle

import teasers.TeaserMapper

import toolbarmenu.ToolbarMenuItem

import tracking.PixelThread

import tv.arte.plus7.R
import tv.arte.plus7.api.emac.EmacV3ZoneModel
import tv.arte.plus7.api.emac.Xiti
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.api.presentation.ReminderDetails
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.presentation.playback.PlaybackActivity
import tv.arte.plus7.mobile.presentation.playback.PlaybackPresenter
import tv.arte.plus7.mobile.presentation.playback.PlayerContainerPresenterMobile
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager
import tv.arte.plus7.presentation.playback.PlayerContainerPresenter
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.util.images.ImageLoader

class DetailsActivityMobile :
    PlaybackActivity(R.layout.activity_program_detail), DetailsView, PopupMenuItem.Listener,
    ReminderMenuItem.Listener, ArteVideoDownloadManager.Listener {

    /**
     * Guards trackDetailPage so the page is tracked once per shown program; onNewIntent sets it
     * back to false.
     */
    var trackingSent: Boolean = false
    /**
     * Read by the reminder menu item through isReminderSet; it changes only on a definite true or
     * false result, never on an error.
     */
    var reminderSet: Boolean = false
    /**
     * Set through setAvailability and read back by isAvailable when the options menu is rebuilt.
     */
    var available: Boolean = false

    /**
     * Read once on first use, so a language change while this screen is open does not reach teaser
     * mapping here.
     */
    private val language by lazy {
        prefs().getLanguagePreferences().getLanguage()
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread after the current message
     * finishes.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    private val downloadActionsDelegate by lazy {
        // Created on first access, which happens after onCreate has wired the preferences and
        // download manager it reads.
        DownloadActionsDelegate(this, downloadManager(), prefs().getDownloadPreferences(), appConfig(), this)
    }

    /**
     * Without keepDetail, playback stops and this screen closes. Otherwise the player container is
     * pointed at the new program and reloaded before playback starts.
     */
    override fun playProgram(programId: String, keepDetail: Boolean, repeat: Boolean) {
        if (!keepDetail) {
            playbackController().stopPlayback()
            finish()
        } else {
            // The container presenter is reset and pointed at the new id before playback starts,
            // so the player loads the new program rather than keeping the finished state of the
            // last one.
            playerFragment()?.let { fragment ->
                val containerPresenter: PlayerContainerPresenter =
                    fragment.presenter as PlayerContainerPresenterMobile
                containerPresenter.isFinished = false
                containerPresenter.programId = programId
                containerPresenter.reload()
            }
            (presenter() as PlaybackPresenter).startPlayback(programId, keepDetail, repeat)
        }
    }

    override fun getDownloadActions(): DownloadActionsDelegate {
        return downloadActionsDelegate
    }

    override fun onPercentageChanged(programId: String, percentage: Float) {
        // Only the details view is updated here; the progress value is passed through unchanged.
        detailsView().setDownloadProgress(programId, percentage)
        Logger.debug("onPercentageChanged: $percentage")
    }

    override fun showDownloadForbidden() {
        val bar = ArteSnackbar.make(this, Snackbar.LENGTH_SHORT)

        bar.setStyle(InfoSnackbarStyle())
        bar.adjustView()
        bar.setText(R.string.offline__notification_download_forbidden)
        bar.show()
    }

    /**
     * Called by the presenter once program data is ready; also runs again after a new intent or a
     * player change, so each step must tolerate repeated calls.
     */
    override fun showProgram(
        program: ArteProgram, language: RequestParamValues.Lang, hasPlayerFrag: Boolean,
        replayErrorProgram: Boolean, playerFragmentDestroyed: Boolean, orientPortraitChanged: Boolean
    ) {
        val fragment = playerFragment()
        // programShown makes the fragment's onProgramShown hook run only once per fragment, even
        // though showProgram can be called several times.
        if (fragment != null && !fragment.programShown) {
            fragment.programShown = true
            fragment.onProgramShown()
        }
        // Rebuilds the toolbar menu so items that depend on the program, such as calendar and
        // reminder, are re-evaluated.
        invalidateOptionsMenu()
        val view = detailsView()
        // The view is reset before binding so data from a previously shown program does not
        // remain.
        view.reset()
        view.bind(
            program, false, language, hasPlayerFrag, replayErrorProgram,
            playerFragmentDestroyed, orientPortraitChanged
        )
        detailsContainer().addView(detailsView())

        if (!isTablet()) {
            // on phones the details are hidden while the player is shown in landscape
            val shownFragment = playerFragment()
            // The orientation is read from the fragment's activity, which is this activity, so the
            // check follows the current configuration.
            if (shownFragment != null &&
                shownFragment.activity!!.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            ) {
                detailsContainer().visibility = View.GONE
            }
        }

        val group = findViewById<Toolbar>(R.id.toolbar)
        val appBarLayout = findViewById<AppBarLayout>(R.id.appbar)

        val bottonBar = findViewById<View>(R.id.bottom_bar)
        val bottomBarDivider = findViewById<View>(R.id.bottom_bar_divider)
        val bottomNavigationView = if (bottonBar is BottomNavigationView) {
            bottonBar
        } else {
            null
        }

        val sandwich = findViewById<ImageView>(R.id.sandwich)
        val logo = findViewById<AppCompatImageView>(R.id.arte_logo)
        logo?.setBackgroundResource(logoBackgroundRes)

        // title
        val title = program.title
        // The title TextView is stored as a tag on the toolbar, so it is inflated and added only
        // on the first call; later calls find the tag and reuse the same view.
        val textView = group.run {
            fun getView(): TextView {
                val layoutInflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // Inflating with a null parent leaves layoutParams null, so the fallback below
                // supplies wrap-content Toolbar params.
                val tv = layoutInflater.inflate(R.layout.appbar_title, null) as TextView
                val lp = tv.layoutParams
                addView(
                    tv, lp as Toolbar.LayoutParams? ?: Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                setTag(R.id.arte_action_bar_title, tv)
                return tv
            }
            when (getTag(R.id.arte_action_bar_title)) {
                null -> getView()
                else -> getTag(R.id.arte_action_bar_title) as TextView
            }
        }
        // A null title leaves whatever text the reused view already shows.
        if (title != null) {
            textView.text = title
        }

        val detailsPresenter = presenter() as DetailsPresenterMobile
        val currentProgram = detailsPresenter.program
        if (currentProgram != null) {
            // Only VOD programs can get a reminder. For example, with rightsEnd 48 hours after the
            // server time, the difference is 48 hours, which falls in 24..8760, so the reminder
            // depends only on the user preference. With 12 hours left, or with rightsEnd 0, it is
            // unavailable.
            val reminderPossible = if (currentProgram.isVODType()) {
                val rightsEnd = currentProgram.rightsEnd
                val now = detailsPresenter.serverTime().getCurrentTime()
                // reminders only for programs available between one day and one year
                val inReminderRange = rightsEnd > 0L &&
                    TimeUnit.MILLISECONDS.toHours(rightsEnd - now) in 24L..8760L
                inReminderRange && detailsPresenter.preferences().getReminderPreferences().isEnabled()
            } else {
                false
            }
            if (reminderPossible) {
                val programId = currentProgram.programId
                if (!programId.isNullOrEmpty()) {
                    // The set state is looked up off the UI path and then reported through
                    // setAvailability, which marks the program available and refreshes the menu.
                    detailsPresenter.coroutines().launch(
                        { detailsPresenter.reminders().isReminderSet(currentProgram) },
                        { isSet -> detailsPresenter.view().setAvailability(true, isSet) }
                    )
                } else {
                    // A missing id is treated the same as an out-of-range program, so the
                    // presenter is told that no reminder can be offered.
                    detailsPresenter.onReminderUnavailable()
                }
            } else {
                detailsPresenter.onReminderUnavailable()
            }
        } else {
            detailsPresenter.onReminderUnavailable()
        }
        // Notifies the observer last, after the view, title and reminder state are in place.
        programObserver().onProgramShown(program)
    }

    override fun onReminderChanged(set: Boolean?) {
        val text: SnackbarStyle
        val message: Int
        // A null result means the toggle failed. The error snackbar is shown, but reminderSet
        // keeps its previous value.
        when (set) {
            true -> {
                reminderSet = true
                text = SuccessSnackbarStyle()
                message = R.string.notification__reminder_add
            }
            false -> {
                reminderSet = false
                text = InfoSnackbarStyle()
                message = R.string.notification__reminder_remove
            }
            null -> {
                text = InfoSnackbarStyle()
                message = R.string.notification__reminder_error
            }
        }

        val bar = ArteSnackbar.make(this, Snackbar.LENGTH_SHORT)
        bar.setStyle(text)
        bar.setText(message)
        bar.show()
        // Rebuilds the menu so the reminder item shows the new state.
        invalidateOptionsMenu()
    }

    override fun isReminderSet(): Boolean = reminderSet

    override fun hideDownloadProgress() {
        detailsView().hideDownloadProgress()
    }

    override fun showDownloadProgress() {
        detailsView().showDownloadProgress()
    }

    override fun refreshDetailsView() {
        detailsView().refresh()
    }

    /**
     * Called from the reminder menu item. It adds or removes a reminder for the presenter's
     * current program and reports the result back through onReminderChanged. A missing program, or
     * an empty id, is reported as null, which shows the error message.
     */
    override fun onReminderToggled(set: Boolean) {
        val detailsPresenter = presenter() as DetailsPresenterMobile
        val details: ReminderDetails? = detailsPresenter.program
        if (details != null) {
            if (set && details.programId.isNotEmpty()) {
                detailsPresenter.reminders().addReminder(details)
                detailsPresenter.view().onReminderChanged(set)
            } else if (details.programId.isNotEmpty()) {
                // The removal is keyed by program id alone; the null second argument is passed
                // through as is.
                detailsPresenter.reminders().removeReminder(details.programId, null)
                detailsPresenter.view().onReminderChanged(set)
            } else {
                detailsPresenter.view().onReminderChanged(null)
            }
        } else {
            detailsPresenter.view().onReminderChanged(null)
        }
    }

    /**
     * When fullscreen is true, the fragment shows its loading state and reloads the program by id.
     * In both cases the program is requested again from the presenter, unless getId returns an
     * empty string.
     */
    override fun onPlayerVisibilityChanged(fullscreen: Boolean) {
        if (fullscreen) {
            playerFragment()?.let {
                it.showLoading(true)
                it.loadProgram(getId())
            }
        } else {
            updatePlayerVisibility(false)
        }
        val programId = getId()
        if (programId.isNotEmpty()) {
            (presenter() as PlaybackPresenter).requestProgram(programId)
        }
    }

    /**
     * The intent extra is checked first. If it is absent, the id is taken from the media of a
     * connected cast session. For a receiver-app session it is the contentId; otherwise it is read
     * from the metadata. An empty string is returned when no source has an id.
     */
    override fun getId(): String {
        var programId: String? = intent.getStringExtra("EXTRA_PROGRAM_ID")
        if (programId == null) {
            // The current cast session is fetched lazily and cached in castSession, but only when
            // casting is available and no session is cached yet.
            if (castSession == null && isCastAvailable()) {
                castContext?.let { context ->
                    castSession = context.sessionManager?.currentCastSession
                }
            }

            val session = castSession
            if (session != null && session.isConnected) {
                val mediaInfo = session.run { remoteMediaClient?.mediaInfo }
                if (mediaInfo != null) {
                    if (mediaInfo.customData?.has("isReceiverApp") == true) {
                        programId = mediaInfo.contentId
                    } else {
                        programId = mediaInfo.metadata?.getString("EXTRA_PROGRAM_ID")
                    }
                }
            }
        }
        return programId ?: ""
    }

    override fun onFullscreenChanged(isFullscreen: Boolean) {
        // The details are hidden before the base class handles fullscreen, so the player is the
        // only visible content.
        detailsContainer().visibility = if (isFullscreen) View.GONE else View.VISIBLE
        super.onFullscreenChanged(isFullscreen)
    }

    /**
     * Defaults to false when there is no intent or no extra.
     */
    override fun isTrailer(): Boolean = intent?.getBooleanExtra("EXTRA_IS_TRAILER", false) ?: false

    override fun showOutdatedMetadataDialog() {
        DialogUtils.showDialog(
            this,
            getString(R.string.detail__download_outdated_metadata_title),
            getString(R.string.detail__download_outdated_metadata_message),
            getString(R.string.detail__download_outdated_metadata_delete),
            OutdatedDownloadDeleteListener(this),
            getString(R.string.general__dialog_ok)
        )
    }

    override fun addToCalendar() {
        CalendarUtils.addToCalendar(this, currentProgram())
    }

    override fun isDetailsPage(): Boolean = true

    /**
     * Builds the presenter by hand from the details component. requireNonNull throws a
     * NullPointerException with nonNullComponentMessage as soon as any exposed dependency is null,
     * before the presenter is used.
     */
    override fun createPresenter(): BasePresenter {
        val graph = component()
        val detailsPresenter = DetailsPresenterMobile()
        val component = graph as DetailsComponentImpl
        detailsPresenter.deviceInfo =
            Objects.requireNonNull(component.appComponent.exposeDeviceInfo(), nonNullComponentMessage)
        detailsPresenter.emacV3Producer =
            Objects.requireNonNull(component.appComponent.exposeEmacV3Producer(), nonNullComponentMessage)
        detailsPresenter.preferenceFactory =
            Objects.requireNonNull(component.appComponent.exposePreferenceFactory(), nonNullComponentMessage)
        detailsPresenter.serverTimeProvider =
            Objects.requireNonNull(component.appComponent.exposeServerTimeProvider(), nonNullComponentMessage)
        detailsPresenter.videoBlocker =
            Objects.requireNonNull(component.appComponent.exposeVideoBlocker(), nonNullComponentMessage)
        detailsPresenter.dispatcherProvider =
            Objects.requireNonNull(component.appComponent.exposeDispatcherProvider(), nonNullComponentMessage)
        detailsPresenter.favouriteManager =
            Objects.requireNonNull(component.appComponent.exposeFavouriteManager(), nonNullComponentMessage)
        // These two come from providers rather than the app component, and are taken without a
        // null check.
        detailsPresenter.remindersManager = component.remindersManagerProvider.get()
        detailsPresenter.videoDownloadManager = component.downloadManagerProvider.get()
        return detailsPresenter
    }

    override fun createMenuItems(factory: MenuItemsFactory): List<ToolbarMenuItem> {
        val list = ArrayList<ToolbarMenuItem>()
        // The order of the list sets the order of the toolbar items: popup, newsletter and
        // reminder first, then the factory's shared items.
        list.add(PopupMenuItem(this, this))
        list.add(WarmupNewsletterMenuItem(this, menuInflater))
        list.add(
            ReminderMenuItem(
                this, R.menu.item_add_to_calendar, R.id.actionbar_menu_add_to_calendar, this
            )
        )
        list.addAll(factory.createItems(this))
        return list
    }

    /**
     * Besides the tracker event, a pixel request is sent on its own thread, but only if the player
     * config has a non-empty download pixel URL.
     */
    override fun onDownloadClicked() {
        tracker().trackDownload()
        val pixelUrl = playerFragment()?.getPlayerConfig()?.attributes?.downloadPixelUrl
        if (pixelUrl != null && pixelUrl.isNotEmpty()) {
            PixelThread(pixelUrl).start()
        }
    }

    override fun getPlayerContainerHeight(): Int {
        val fragment = playerFragment()
        // Without a player fragment, an error is reported and a height of 0 is returned instead of
        // failing.
        if (fragment == null) {
            Crashes.trackError(
                RuntimeException("Not expected to happen, dropped tracking of DetailPage")
            )
            return 0
        }
        return fragment.getPlayerHeight()
    }

    /**
     * Fields are assigned before super.onCreate, so they are already set when the base class's
     * creation code runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val component = component() as DetailsComponentImpl
        scopedBus = Objects.requireNonNull(component.appComponent.exposeScopedBus(), nonNullComponentMessage)
        networkWatcher =
            Objects.requireNonNull(component.appComponent.exposeNetworkWatcher(), nonNullComponentMessage)
        trackerLazy = LazyProviders.asLazy(component.trackerProvider)
        Objects.requireNonNull(component.appComponent.exposeServerTimeProvider(), nonNullComponentMessage)
        analytics = Objects.requireNonNull(component.appComponent.exposeAnalytics(), nonNullComponentMessage)
        component.remindersManagerProvider.get()
        Objects.requireNonNull(component.appComponent.exposeFavouriteManager(), nonNullComponentMessage)
        Objects.requireNonNull(component.appComponent.exposeMagazineManager(), nonNullComponentMessage)
        preferenceFactory =
            Objects.requireNonNull(component.appComponent.exposePreferenceFactory(), nonNullComponentMessage)
        Objects.requireNonNull(component.appComponent.exposeSSOAccountManager(), nonNullComponentMessage)
        Objects.requireNonNull(component.appComponent.exposeArteUtilsContextAware(), nonNullComponentMessage)
        videoDownloadManager = component.downloadManagerProvider.get()
        Objects.requireNonNull(component.appComponent.exposeAndroidStringProvider(), nonNullComponentMessage)
        videoBlocker = Objects.requireNonNull(component.appComponent.exposeVideoBlocker(), nonNullComponentMessage)
        Objects.requireNonNull(component.appComponent.exposeProgramProducer(), nonNullComponentMessage)
        deviceInfo = Objects.requireNonNull(component.appComponent.exposeDeviceInfo(), nonNullComponentMessage)
        deeplinkResolver =
            Objects.requireNonNull(component.appComponent.exposeDeeplinkResolver(), nonNullComponentMessage)

        // With a saved state, the id comes from the bundle, or an empty string if it was never
        // saved. getId is used only on a fresh start, where savedInstanceState is null.
        initialProgramId = savedInstanceState?.getString("EXTRA_PROGRAM_ID", "") ?: getId()

        // Without this extra the position defaults to -1.
        playerFragmentPosition = intent.getIntExtra("PLAYER_FRAGMENT_POSITION", -1)

        intent.getStringExtra("EXTRA_IMAGE_URL")?.let { url -> imageUrl = url }

        // The enter transition is postponed only when transitions are enabled and there is an
        // image URL to animate to.
        if (appConfig().isTransitionEnabled() && imageUrl.isNotEmpty()) {
            window.allowEnterTransitionOverlap = true
            supportPostponeEnterTransition()
        }

        // The action bar is set up after super.onCreate, because it only exists once the base
        // class has set the content layout.
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        updatePlayerVisibility(false)
    }

    /**
     * Reuses this activity for a different program. Content, scroll position and the player are
     * reset first, then the flags and the presenter's program are cleared. The program is then
     * requested again through onPlayerVisibilityChanged(false), so showProgram runs as if the
     * screen were new.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        resetContent()
        scrollView().scrollTo(0, 0)

        playerFragment()?.also {
            it.trailerMode = isTrailer()
            // trailerMode is set from the new intent before the reset and reload, so the fragment
            // loads in the right mode.
            it.reset(true)
            it.loadProgram(getId())
        }

        trackingSent = false
        reminderSet = false
        available = false
        (presenter() as DetailsPresenterMobile).apply {
            program = null
            programLoaded = false
        }
        onPlayerVisibilityChanged(false)
    }

    override fun onResume() {
        super.onResume()

        // Playback state is synced only when there is something to play, either a loaded program
        // or a trailer.
        if (currentProgram() != null || isTrailer()) {
            updatePlaybackState(playerFragment()?.isPlaying() ?: false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so download callbacks only reach this
        // screen while it is started.
        downloadManager().listeners.add(this)
    }

    override fun onStop() {
        super.onStop()
        (application as ArteMobileApplication).arteVideoDownloadManager.listeners
            .remove(this@DetailsActivityMobile)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val details: ReminderDetails? = currentProgram()
        if (details != null) {
            // This is the key that onCreate reads back when the activity is recreated.
            outState.putString("EXTRA_PROGRAM_ID", details.programId)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Tracks the page at most once per program. The pending x4 value is attached to the xiti and
     * then cleared. Without a current program, nothing is sent, trackingSent stays false and an
     * error is reported instead.
     */
    override fun trackDetailPage(xiti: Xiti?) {
        if (!trackingSent) {
            if (currentProgram() != null) {
                xiti?.setX4(pendingX4)
                tracker().trackPage(xiti)
                pendingX4 = null
                trackingSent = true
            } else {
                Crashes.trackError(
                    RuntimeException("Not expected to happen, dropped tracking of DetailPage")
                )
            }
        }
    }

    /**
     * False when no program is loaded.
     */
    override fun canBeShownInCalendar(): Boolean = currentProgram()?.canBeShownInCalendar() ?: false

    /**
     * Both flags are replaced together and the menu is rebuilt, so the reminder item shows the new
     * values.
     */
    override fun setAvailability(programAvailable: Boolean, reminderSet: Boolean) {
        available = programAvailable
        this.reminderSet = reminderSet
        invalidateOptionsMenu()
    }

    override fun isAvailable(): Boolean = available

    /**
     * Adds a partner teaser at the end of the details container, built from the first mapped
     * teaser of the zone. An empty mapping result makes the [0] index throw.
     */
    override fun onEmacZoneModel(emacV3ZoneModel: EmacV3ZoneModel) {
        val linearLayout = LinearLayout(this)
        val layoutInflater = LayoutInflater.from(this)
        val partnerTeaserView = layoutInflater.inflate(
            R.layout.activity_program_partner_layout,
            detailsContainer(),
            false
        )
        val data = TeaserMapper.mapTeasers(
            emacV3ZoneModel.dataElements,
            videoBlocker,
            language,
            deviceInfo.deviceType
        )[0]

        partnerTeaserView.run {
            visibility = View.VISIBLE
            (findViewById<View>(R.id.customFontTextViewShop) as TextView)
                .setText(R.string.program_detail__title_view_partnership_button_title)
            // Zero width with weight 1. On tablets the weightSum of 2 makes the teaser take half
            // the row; on phones there is no weightSum, so it fills the row.
            val lp = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f
            )
            val margin = this@DetailsActivityMobile.resources
                .getDimension(R.dimen.teaser_small_pager_side_margin).toInt()
            lp.setMargins(margin, margin, margin, margin)

            if (isTablet()) {
                linearLayout.weightSum = 2f
            }

            linearLayout.addView(partnerTeaserView, lp)
            detailsContainer().addView(linearLayout)
        }

        val imageUrl = data.imageUrl
        val imageView = partnerTeaserView.findViewById<View>(R.id.imageViewShop) as ImageView
        // The image is loaded only while the activity is alive, because Glide rejects requests for
        // a destroyed activity.
        if (!isFinishing && !isDestroyed) {
            Logger.verbose("Load image with glide: %s", imageUrl)
            val requests = Glide.with(this) as ImageRequests
            ImageLoader.loadImage(requests, imageView, imageUrl, ImageLoader.ErrorImageSize.BIG, false, null)
        }

        // A click opens the mapped teaser data through the shared details click listener.
        partnerTeaserView.setOnClickListener(DetailsClickListener(data, this))
    }

    /**
     * Besides updating the view, a queued download adds the current display language to the stored
     * badge language set, rebuilds the menu and posts the badge display to the main thread.
     */
    override fun updateDownloadStatus(arteVideoDownloadStatus: ArteVideoDownloadStatus) {
        detailsView().setDownloadStatus(arteVideoDownloadStatus)
        if (arteVideoDownloadStatus == ArteVideoDownloadStatus.DOWNLOAD_QUEUED) {
            val displayLanguage = prefs().getLanguagePreferences().getLanguage().locale.displayLanguage
            val downloadPreferences = prefs().getDownloadPreferences()
            val languageSet = downloadPreferences.getBadgeLanguages()

            // add the language of the queued download to the stored set
            val newLanguageSet = if (languageSet == null) {
                setOf(displayLanguage)
            } else {
                languageSet.toMutableSet().also {
                    it.add(displayLanguage)
                }
            }

            downloadPreferences.store.putStringSet("download.KEY_SHOW_MY_ARTE_BADGE", newLanguageSet)

            invalidateOptionsMenu()
            // Posted instead of run directly, so the badge is shown after the menu has been
            // rebuilt.
            handler.post(ShowBadgeRunnable(this))
        }
    }

    override fun onRetryClicked(v: View) {
        super.onRetryClicked(v)
        playerFragment()?.let {
            it.showLoading(true)
            it.loadProgram(getId())
        }
    }

    /**
     * Events for other programs are ignored; only the program on screen updates its status.
     */
    override fun onDownloadStatusChanged(programId: String, arteVideoDownloadStatus: ArteVideoDownloadStatus) {
        if (currentProgramId() == programId) {
            updateDownloadStatus(arteVideoDownloadStatus)
            if (arteVideoDownloadStatus == ArteVideoDownloadStatus.DOWNLOAD_STARTED) {
                val numberOfDownloads = prefs().getDownloadPreferences().store.getInt(prefNameNumberOfDownloads)
                // Counts download starts in preferences, so only the first three show the
                // snackbar. With stored values 0, 1 and 2 it is shown and the count becomes 1, 2
                // and 3; from 3 on it is skipped.
                if (numberOfDownloads < 3) {
                    prefs().getDownloadPreferences().store.putInt(prefNameNumberOfDownloads, numberOfDownloads + 1)
                    val bar = ArteSnackbar.make(this, Snackbar.LENGTH_SHORT)
                    bar.setStyle(SuccessSnackbarStyle())
                    bar.adjustView()
                    bar.setText(R.string.offline__snackbar_notification_download_started)
                    // The snackbar view is made clickable so the listener set after show can react
                    // to a tap on the whole bar.
                    val snackbarView = bar.snackbar.view
                    snackbarView.isClickable = true
                    snackbarView.isFocusable = true
                    bar.show()
                    snackbarView.setOnClickListener(DetailsClickListener(this, bar))
                }
            }
        }
    }

    companion object {
        /**
         * Preference key for the download-start counter used in onDownloadStatusChanged.
         */
        private const val prefNameNumberOfDownloads = "download.NUMBER_OF_DOWNLOADS"
        private const val nonNullComponentMessage = "Cannot return null from a non-@Nullable component method"
    }
}

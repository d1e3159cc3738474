/*
 * Hosts live TV playback, plus an "illico" mode that adds a program slider, on top of the shared
 * playback screen. onCreate pulls dependencies from the activity's Dagger component and sets the
 * live and illico flags before the base class's onCreate runs. It then builds the slider and asks
 * the presenter for the first stream. createPresenter builds a LivePresenter by hand, and later
 * callbacks cast the presenter back to LivePresenter or PlaybackPresenter, reaching the player
 * through getPlayerFragment. The process-wide appInPlayback flag is raised in onStart and cleared
 * in onDestroy.
 */
package tv.arte.plus7.mobile.presentation.playback.live

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import b9.BasePresenter
import cg.LivePlaybackView
import java.util.Objects
import lg.IllicoSliderView
import se.ActivityComponentImpl
import te.AppConfigModuleFactory
import tv.arte.plus7.R
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.api.presentation.ArteProgram
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.presentation.playback.PlaybackActivity
import tv.arte.plus7.mobile.presentation.playback.PlaybackPresenter
import tv.arte.plus7.mobile.presentation.playback.PlayerContainerPresenterMobile
import tv.arte.plus7.presentation.actionbar.navigation.TabBarNavigation
import tv.arte.plus7.presentation.playback.PlayerButtons
import tv.arte.plus7.presentation.playback.PlayerContainerPresenter
import tv.arte.plus7.viewmodel.EmacZone
import ue.TabBarDelegate
import xg.TabItem
import zf.ActivityLayoutChangeListener

/**
 * Implements LivePlaybackView so the presenter's callbacks (showLiveProgram, updateIllicoSlider,
 * loadStream and the rest) arrive here.
 */
class LiveActivity : PlaybackActivity(R.layout.activity_live), LivePlaybackView {

    /**
     * Set on every loadStream call; while true, loadStream leaves the zones-loaded state
     * untouched.
     */
    var isTrailer = false

    /**
     * Assigned only after super.onCreate, so any callback that reaches the slider before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var illicoSlider: IllicoSliderView

    override fun getSelectedMenuIndex(): Int = TabBarNavigation.LIVE.menuIndex

    /**
     * The same value 2 is passed to trackPageView in showLiveProgram.
     */
    override fun getContentType(): Int = 2

    /**
     * Copies the delegate's items into a fresh mutable ArrayList rather than returning the
     * delegate's list.
     */
    override fun createTabItems(tabBarDelegate: TabBarDelegate): List<TabItem> =
        ArrayList<TabItem>().apply { addAll(tabBarDelegate.createItems(this@LiveActivity)) }

    /**
     * Hides the status and navigation bars; with IMMERSIVE_STICKY a swipe shows them only briefly
     * before they hide again.
     */
    override fun getSystemUiFlags(): Int =
        (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the component is any other implementation.
        val dagger = daggerComponent as ActivityComponentImpl

        // Each requireNonNull throws NullPointerException with this message when the component
        // returns null, so a missing binding fails here at creation.
        scopedBus = Objects.requireNonNull(
            dagger.appComponent.exposeScopedBus(),
            "Cannot return null from a non-@Nullable component method"
        )
        networkWatcher = Objects.requireNonNull(
            dagger.appComponent.exposeNetworkWatcher(),
            "Cannot return null from a non-@Nullable component method"
        )
        // Unlike the other fields, appConfig comes straight from the module factory, not from the
        // app component.
        appConfig = AppConfigModuleFactory.provide(dagger.activityModule)
        Objects.requireNonNull(
            dagger.appComponent.exposeServerTimeProvider(),
            "Cannot return null from a non-@Nullable component method"
        )
        analyticsTracker = Objects.requireNonNull(
            dagger.appComponent.exposeAnalytics(),
            "Cannot return null from a non-@Nullable component method"
        )
        // Resolved from the provider, the result is not kept
        dagger.remindersManagerProvider.get()
        Objects.requireNonNull(
            dagger.appComponent.exposeFavouriteManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        Objects.requireNonNull(
            dagger.appComponent.exposeMagazineManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        preferenceFactory = Objects.requireNonNull(
            dagger.appComponent.exposePreferenceFactory(),
            "Cannot return null from a non-@Nullable component method"
        )
        Objects.requireNonNull(
            dagger.appComponent.exposeSSOAccountManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        Objects.requireNonNull(
            dagger.appComponent.exposeArteUtilsContextAware(),
            "Cannot return null from a non-@Nullable component method"
        )
        activityHelper = dagger.activityHelperProvider.get()
        Objects.requireNonNull(
            dagger.appComponent.exposeAndroidStringProvider(),
            "Cannot return null from a non-@Nullable component method"
        )
        videoBlocker = Objects.requireNonNull(
            dagger.appComponent.exposeVideoBlocker(),
            "Cannot return null from a non-@Nullable component method"
        )
        Objects.requireNonNull(
            dagger.appComponent.exposeProgramProducer(),
            "Cannot return null from a non-@Nullable component method"
        )
        deviceInfoProvider = Objects.requireNonNull(
            dagger.appComponent.exposeDeviceInfo(),
            "Cannot return null from a non-@Nullable component method"
        )
        deepLinkResolver = Objects.requireNonNull(
            dagger.appComponent.exposeDeeplinkResolver(),
            "Cannot return null from a non-@Nullable component method"
        )

        // Set before super.onCreate so the base class's creation already sees them. Illico mode
        // turns isLiveTv off, and illicoPosition falls back to -1 when the extra is absent.
        isLiveTv = true
        isIllico = intent.getBooleanExtra("EXTRA_ILLICO_ACTIVE", false)
        if (isIllico) {
            isLiveTv = false
            illicoPosition = intent.getIntExtra("EXTRA_ILLICO_POSITION", -1)
        }

        // Matches the id that setProgramSelected passes to onContentChanged.
        playerId = "LIVE"

        super.onCreate(savedInstanceState)

        // Built here but only added to contentView on the first updateIllicoSlider call.
        illicoSlider = IllicoSliderView(this)
        // The LinearLayout constants are the shared ViewGroup values, so this means full width and
        // content height inside a ConstraintLayout.
        val layoutParams = ConstraintLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        illicoSlider.layoutParams = layoutParams
        illicoSlider.setupListener(this)

        // Marks zones as not loaded, then triggers the first stream load through the presenter
        // with the current programId.
        setZonesLoaded(false)
        onPlaybackRefresh(false)

        detailsScrollView.addOnLayoutChangeListener(ActivityLayoutChangeListener(this))
    }

    /**
     * Every dependency is assigned by hand before the presenter is returned; remindersManager
     * comes from a provider, while the others come from the app component.
     */
    override fun createPresenter(): BasePresenter {
        val component = daggerComponent as ActivityComponentImpl
        val presenter: PlaybackPresenter = LivePresenter()
        presenter.deviceInfo = Objects.requireNonNull(
            component.appComponent.exposeDeviceInfo(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.emacProducer = Objects.requireNonNull(
            component.appComponent.exposeEmacV3Producer(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.preferenceFactory = Objects.requireNonNull(
            component.appComponent.exposePreferenceFactory(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.serverTimeProvider = Objects.requireNonNull(
            component.appComponent.exposeServerTimeProvider(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.videoBlocker = Objects.requireNonNull(
            component.appComponent.exposeVideoBlocker(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.dispatcherProvider = Objects.requireNonNull(
            component.appComponent.exposeDispatcherProvider(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.favouriteManager = Objects.requireNonNull(
            component.appComponent.exposeFavouriteManager(),
            "Cannot return null from a non-@Nullable component method"
        )
        presenter.remindersManager = component.remindersManagerProvider.get()
        return presenter
    }

    override fun onStart() {
        super.onStart()
        // Static flag, shared across the whole process.
        ArteMobileApplication.appInPlayback = true
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setTitle(TabBarNavigation.LIVE.title)
    }

    /**
     * Only non-illico selections reach the presenter, and only when the id differs. For example,
     * current "A" and selected "B" calls onContentChanged("LIVE", true), while "A" again does
     * nothing.
     */
    override fun setProgramSelected(programId: String?, illico: Boolean) {
        if (!illico) {
            val livePresenter = presenter as LivePresenter
            if (livePresenter.currentProgramId != programId) {
                livePresenter.onContentChanged("LIVE", true)
            }
        }
    }

    /**
     * Does nothing when no player fragment is attached.
     */
    override fun navigateTo(programId: String?) {
        getPlayerFragment()?.programId = programId
    }

    /**
     * Reloads the stream for whatever programId the activity currently holds.
     */
    override fun onPlaybackRefresh(userInitiated: Boolean) {
        (presenter as PlaybackPresenter).loadStream(programId)
    }

    override fun showIllicoProgram(programId: String?) {
        illicoSlider.selectProgram(programId, true, false, true)
    }

    /**
     * Three cases. Neither pip nor illico opens the program elsewhere and finishes this activity.
     * Illico leaves the program as it is and only offers a TO_LIVE button when the player is not
     * live. pip alone swaps the fragment's program id.
     */
    override fun playProgram(programId: String?, illico: Boolean, pip: Boolean) {
        if (!pip && !illico) {
            navigator.openProgram(programId)
            finish()
        } else if (illico) {
            val fragment = getPlayerFragment()
            if (fragment != null) {
                val containerPresenter: PlayerContainerPresenter =
                    fragment.presenter as PlayerContainerPresenterMobile
                if (!containerPresenter.playerState.isLive()) {
                    containerPresenter.showButton(PlayerButtons.TO_LIVE)
                }
            }
        } else {
            getPlayerFragment()?.programId = programId
        }
    }

    override fun showLiveProgram(
        link: ArteProgram?,
        language: RequestParamValues.Lang,
        play: Boolean,
        force: Boolean,
        reset: Boolean,
        illico: Boolean
    ) {
        val fragment = getPlayerFragment()
        // Moves the player into PIP before the program info is shown. updatePlaybackState must
        // follow the flag change, and both are skipped when the player is already in PIP.
        if (fragment != null && !fragment.isPIP) {
            fragment.isPIP = true
            fragment.updatePlaybackState()
        }
        // Clearing first keeps stale content from the previous program out of the view.
        programInfoView.clear()
        programInfoView.bind(link, true, language, play, force, reset, illico)
        // addView throws IllegalStateException for a view that already has a parent, so it is only
        // added when absent.
        if (contentView.indexOfChild(programInfoView) < 0) {
            contentView.addView(programInfoView)
        }
        // A page view is tracked on every call, including repeated ones for the same program.
        trackPageView("Antenne", 2, null, null, null, Analytics.PageType.Video.value)
    }

    override fun updateIllicoSlider(emacZone: EmacZone, position: Int) {
        // The first call adds the slider and passes true; every later call passes false to the
        // same setZone.
        val index = contentView.indexOfChild(illicoSlider)
        if (index < 0) {
            contentView.addView(illicoSlider)
            illicoSlider.setZone(emacZone, position, true)
        } else {
            illicoSlider.setZone(emacZone, position, false)
        }
    }

    override fun setFullScreen(isFullScreen: Boolean) {
        // Hides the details content in full screen before the base class applies its own changes.
        contentView.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        super.setFullScreen(isFullScreen)
    }

    override fun loadStream(programId: String?, trailer: Boolean) {
        isTrailer = trailer
        // A null id is stored as an empty string, and that string is what the presenter receives.
        this.programId = programId ?: ""
        // A trailer load keeps the current zones state; any other load resets it.
        if (!isTrailer) {
            setZonesLoaded(false)
        }
        (presenter as PlaybackPresenter).loadStream(this.programId)
    }

    override fun onStreamChanged(programId: String?) {
        // Uses a different flag combination from showIllicoProgram for the same selectProgram
        // call.
        illicoSlider.selectProgram(programId, false, true, true)
    }

    override fun onContentViewDetached(view: View) {
        // Disabled before the reference is dropped, so a gesture cannot start a refresh on the
        // detached layout.
        super.onContentViewDetached(view)
        swipeRefreshLayout?.isEnabled = false
        swipeRefreshLayout = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs after the base class has handled the new configuration.
        illicoSlider.onOrientationChanged()
    }

    override fun onRetryClicked(view: View) {
        super.onRetryClicked(view)
        val fragment = getPlayerFragment()
        if (fragment != null) {
            // Shows loading, then reloads the current programId; nothing happens when no fragment
            // is attached.
            fragment.setLoading(true)
            fragment.loadProgram(programId)
        }
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, mirroring the assignment in onStart.
        ArteMobileApplication.appInPlayback = false
        super.onDestroy()
    }

    /**
     * With no fragment the activity finishes. If the fragment consumes the press, nothing else
     * happens; otherwise the shared back handling runs.
     */
    override fun onBackPressed() {
        val m = getPlayerFragment()
        if (m == null) {
            finish()
        } else {
            if (!m.consumeBackPress()) {
                handleBackPress()
            }
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}

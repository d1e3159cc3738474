/*
 * Base view for a teaser card. bind looks up the child views, stores the teaser and listeners,
 * then fills in the title, duration, badge, geoblocking overlay, image, progress, background
 * colours and action button. The showTeaserGradient flag is shared across these steps: bind resets
 * it, bindBadge sets it when a badge is shown, the geoblocked branch clears it, and bindImage
 * reads it, so this order must hold. Subclasses hook in through the open members. The view can
 * also play a short clip in its image container: startClip fetches the clip config and starts the
 * shared player, and stopClip or a player error tears it down.
 */
package tv.arte.plus7.presentation.teaser

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import tv.arte.plus7.R
import tv.arte.plus7.api.util.EmacKindUtils
import tv.arte.plus7.injection.isTVApp
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile
import tv.arte.plus7.presentation.playback.ClipsPlayerController
import tv.arte.plus7.presentation.unsafeLazy
import tv.arte.plus7.presentation.views.gone
import tv.arte.plus7.presentation.views.visibility
import tv.arte.plus7.presentation.views.visibleIf
import tv.arte.plus7.service.api.emac.model.EmacStateContainer
import tv.arte.plus7.service.api.player.PlayerRepository
import tv.arte.plus7.viewmodel.EmacLabelState
import tv.arte.plus7.viewmodel.Teaser
import tv.arte.plus7.viewmodel.TeaserLayoutType
import zj.a_2

/**
 * Player errors reach this view through ClipPlaybackCallback.onPlayerError.
 */
@Suppress("ConstantConditionIf")
abstract class TeaserViewImpl(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int
) : TeaserBaseView(context, attributeSet, defStyle), ClipsPlayerController.ClipPlaybackCallback {

    /**
     * Child views are only assigned in bind, so they stay null before the first bind, and a layout
     * without a given id leaves that field null; every use is null-checked.
     */
    var container: View? = null
    var imageContainer: TeaserImageView? = null
    var duration: TextView? = null
    var badgeContainer: View? = null
    var badgeImage: ImageView? = null
    var badge: TextView? = null
    var title: TextView? = null
    var subtitle: TextView? = null
    private var geoblockingView: View? = null
    private var progressBar: ProgressBar? = null
    private var actionButton: AppCompatButton? = null
    var titleContainer: View? = null
    var showTeaserGradient: Boolean = false
    private var clipJob: Job? = null
    /**
     * onPlayerError sets this and then calls stopClip, which clears it again, so it is only true
     * while stopClip removes the clip view.
     */
    var exoPlayerErrorOccurred = false
    /**
     * Set in startClip once a clip stream is found; stopClip does not clear it.
     */
    var playableItem: PlayableItem? = null

    /**
     * Must be assigned before startClip or onPlayerError runs, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clipsPlayerController: ClipsPlayerController

    lateinit var repository: PlayerRepository

    var teaserLongClickListener: TeaserActions? = null
    var externalTeaserViewClickListener: TeaserViewClickListener? = null
    @JvmField
    val isTablet: Boolean = resources.getBoolean(R.bool.isTablet)
    var selectionModeIsActive = false

    /**
     * Colours and ripples are resolved on first use and reused across rebinds.
     */
    private val blackColor by unsafeLazy {
        ContextCompat.getColor(context, R.color.c02black)
    }
    private val whiteColor by unsafeLazy {
        ContextCompat.getColor(context, R.color.c01white)
    }
    private val whiteTeaserRipple by unsafeLazy {
        ContextCompat.getDrawable(context, R.drawable.teaser_white_ripple_dark)
    }
    private val darkTeaserRipple by unsafeLazy {
        ContextCompat.getDrawable(context, R.drawable.teaser_regular_ripple_dark)
    }
    /**
     * When true, bindBadge hides the badge on SQUARE teasers.
     */
    open val checkSquareTeasers: Boolean = true
    /**
     * Base subtitle line limit; bindTitle and SubtitleLayoutListener add one when the title takes
     * a single line.
     */
    open val subtitleMaxLines = 1
    open val titleMaxLines = 3
    /**
     * Re-read from the dimension resource on each access; the pixel value is truncated to an Int.
     */
    open val titleContainerMinHeight: Int
        get() = context.resources.getDimension(R.dimen.teaser_title_container_size).toInt()

    /**
     * Created on first use; stopClip removes any pending clipRunnable from it, which drops a
     * delayed clip start.
     */
    val clipHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val clipRunnable: Runnable by lazy { ClipStartRunnable(this) }

    final override fun onPlayerError() {
        exoPlayerErrorOccurred = true
        clipsPlayerController.player?.G(false)
        stopClip(true)
    }

    final override fun updateProgress(teaser: Teaser?) {
        // The bar shows only for a teaser with nonzero progress that is neither live nor
        // geoblocked. A null teaser, or any other case, hides it. Concert teasers get their own
        // progress drawable.
        progressBar?.let { bar ->
            teaser?.takeIf { it.progressPercent() != 0 && !it.isLive() && !it.isGeoblocked() }
                ?.also {
                    bar.visibility = View.VISIBLE
                    bar.progress = it.progressPercent()

                    bar.progressDrawable = ContextCompat.getDrawable(
                        context,
                        if (it.isConcert()) R.drawable.progress_teaser_concert
                        else R.drawable.progress_teaser_arte
                    )
                }
                ?: run {
                    bar.visibility = View.GONE
                }
        }
    }

    fun releaseImage() {
        imageContainer?.clearImage()
    }

    /**
     * Attaches a new clip player view to the image container, then launches a coroutine in the
     * view tree's lifecycle scope. The coroutine fetches the clip config in the current language.
     * Nothing is launched without a lifecycle owner. Nothing is fetched when the teaser has no
     * clipId.
     */
    open fun startClip() {
        imageContainer?.let {
            it.setClipPlayerView(ClipPlayerViewImpl())
            TeaserImageView.addClipPlayerView(it)
            // The job is kept so stopClip can cancel an unfinished fetch.
            clipJob =
                findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    getTeaser()?.takeIf { teaser -> teaser.clipId != null }?.also { teaser ->
                        repository.getTrailerClipVideoConfigSuspendImpl(
                            getPreferenceFactory().languagePreferences().currentLanguage().requestParam,
                            teaser.clipId!!,
                            false
                        ).handle(
                            resultCall = { playerResult ->
                                playerResult.playerConfig.attributes.streams
                                    ?.takeIf { it.isNotEmpty() && isActive }
                                    ?.also { streams ->
                                        playableItem = PlayableItem(
                                            teaser.trackingId(),
                                            teaser.programId ?: "",
                                            streams[0].url,
                                            0L,
                                            playerResult.playerConfig.attributes.live
                                        )

                                        // Only reached while the coroutine is still active and at
                                        // least one stream exists, so a job cancelled during the
                                        // fetch does not start playback; the first stream's url is
                                        // used both here and in playableItem.
                                        clipsPlayerController.play(
                                            streams[0].url,
                                            this@TeaserViewImpl,
                                            !context.isTVApp(),
                                            screenPath = teaser.trackingId()
                                        )
                                        // The player is handed to the image container only after
                                        // play, and only if the controller exposes one.
                                        clipsPlayerController.player?.let { player ->
                                            imageContainer?.setPlayer(player)
                                        }
                                    }
                            },
                            errorCall = { error ->
                                a_2.a.b("retrieving video clip failed: $error")
                            }
                        )
                    }
                }
        }
    }


    fun stopClip(animated: Boolean) {
        // Drops a pending delayed start, removes the clip view, resets the error flag and cancels
        // the fetch job; each step is null-checked or a no-op when no clip is running.
        clipHandler.removeCallbacks(clipRunnable)
        imageContainer?.run { if (animated) removeClipViewWithAnimation() else removeClipView() }
        exoPlayerErrorOccurred = false
        clipJob?.cancel(null)
        clipJob = null
    }

    open fun onTeaserBound(teaser: Teaser, isTablet: Boolean) {}

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // The image is rebound before the superclass handles the change; without a current teaser
        // nothing is rebound.
        getTeaser()?.let {
            bindImage(it)
        }
        super.onConfigurationChanged(newConfig)
    }

    open fun onBeforeBind() {}
    open fun onAfterBind() {}

    @SuppressLint("ClickableViewAccessibility")
    fun bind(
        teaser: Teaser,
        externalTeaserViewClickListener: TeaserViewClickListener?,
        teaserLongClickListener: TeaserActions?,
        teaserListener: TeaserListener,
        selectionModeIsActive: Boolean
    ) {
        // Views are looked up again on every bind, so a reused view picks up the children of its
        // current layout.
        container = findViewById(R.id.emac_teaser_container)
        titleContainer = findViewById(R.id.emac_teaser_title_container)
        title = findViewById(R.id.emac_teaser_title)
        subtitle = findViewById(R.id.emac_teaser_subtitle)
        duration = findViewById(R.id.emac_teaser_duration)
        imageContainer = findViewById(R.id.emac_teaser_image_container)
        badgeContainer = findViewById(R.id.emac_teaser_badge_container)
        badge = findViewById(R.id.emac_teaser_badge)
        badgeImage = findViewById(R.id.emac_teaser_badge_image)
        geoblockingView = findViewById(R.id.emac_teaser_geoblocking)
        progressBar = findViewById(R.id.emac_teaser_progress)
        actionButton = findViewById(R.id.emac_teaser_action_button)

        setTeaser(teaser)
        this.externalTeaserViewClickListener = externalTeaserViewClickListener
        this.teaserLongClickListener = teaserLongClickListener
        this.selectionModeIsActive = selectionModeIsActive

        setTeaserTrackingClickListener(teaserListener)
        // The image is cleared only when the program id differs from the previously bound teaser,
        // so rebinding the same program keeps its image.
        if (boundTeaser?.programId != teaser.programId) {
            releaseImage()
        }
        boundTeaser = teaser
        if (isBound()) updateTeaser(teaser)

        // Reset before bindBadge, which may set it again; bindImage reads it later.
        showTeaserGradient = false

        bindTitle(teaser)

        duration?.apply {
            // The duration shows only for a non-empty label on a non-SQUARE layout; otherwise it
            // is hidden.
            teaser.durationLabel
                .takeIf { it.isNullOrEmpty().not() && teaser.layoutType() != TeaserLayoutType.SQUARE }
                ?.run {
                    text = teaser.durationLabel
                    visibility()
                } ?: gone()
        }

        bindBadge(teaser)

        // show the geoblocking overlay only for geoblocked teasers
        geoblockingView?.visibleIf(teaser.isGeoblocked())

        // Geoblocked teasers override earlier steps: no badge, no duration and no gradient.
        // bindImage below therefore draws without a gradient unless selection mode is active.
        if (teaser.isGeoblocked()) {
            showTeaserGradient = false
            badgeContainer?.gone()
            duration?.gone()
        }

        bindImage(teaser)
        updateProgress(teaser)


        // STAGE and TOPTEASER keep their own background. For other layouts, a nonzero
        // backgroundColor is used as a drawable resource id. The white background gets black text
        // and the white ripple; any other background gets white text and the dark ripple. EVENT
        // teasers get no ripple. A zero value leaves the background, colours and ripple as earlier
        // binds set them.
        if (teaser.layoutType() != TeaserLayoutType.STAGE && teaser.layoutType() != TeaserLayoutType.TOPTEASER) {
            (teaser.backgroundColor)
                .takeIf { it != 0 }
                ?.also { backgroundId ->
                    container?.background = ContextCompat.getDrawable(context, backgroundId)
                    if (backgroundId == R.drawable.teaser_background_white) {
                        title?.setTextColor(blackColor)
                        subtitle?.setTextColor(blackColor)
                        container?.foreground =
                            if (teaser.layoutType() == TeaserLayoutType.EVENT) null else whiteTeaserRipple
                    } else {
                        title?.setTextColor(whiteColor)
                        subtitle?.setTextColor(whiteColor)
                        container?.foreground =
                            if (teaser.layoutType() == TeaserLayoutType.EVENT) null else darkTeaserRipple
                    }
                }
        }

        // onBindInteraction does nothing here; subclasses define the click behaviour.
        setOnClickListener { onBindInteraction() }

        // EVENT cards are not clickable as a whole; their action button takes the click instead.
        isClickable = teaser.layoutType() != TeaserLayoutType.EVENT

        // Also called once during bind, not only on click.
        onBindInteraction()

        teaserLongClickListener?.apply {
            setOnLongClickListener(TeaserLongClickHandler(this@TeaserViewImpl as TeaserViewImplMobile, this))
        }

        // Both hooks run back to back, after the base binding and before the action button is set
        // up.
        onBeforeBind()
        onAfterBind()

        // The button text is callToAction when it is not blank, otherwise the playback start
        // string.
        if (teaser.layoutType() == TeaserLayoutType.EVENT) {
            actionButton?.also {
                val actionButtonText = when {
                    teaser.callToAction.isNullOrBlank().not() -> teaser.callToAction!!
                    else -> it.context.getString(R.string.action__playback_start)
                }
                it.text = actionButtonText

                val shouldObfuscateWithNoImage =
                    EmacKindUtils.isCollection(teaser.kindString) ||
                            teaser.hasChildren() || !teaser.isPlayable()

                // Collections, teasers with children and non-playable teasers get only a trailing
                // chevron; all others get only a leading play icon.
                it.setCompoundDrawablesWithIntrinsicBounds(
                    if (shouldObfuscateWithNoImage) 0 else R.drawable.ic_collection_play_white_small,
                    0,
                    if (shouldObfuscateWithNoImage) R.drawable.ic_chevron_right_white_dialog else 0,
                    0
                )
                it.visibility()

                it.setOnClickListener { onBindInteraction() }
            }
        } else {
            // Clearing the text and the listener keeps a reused view from carrying EVENT state
            // over.
            actionButton?.also {
                it.text = ""
                it.setOnClickListener(null)
                it.gone()
            }
        }

        // Runs last, after all base binding.
        onTeaserBound(teaser, isTablet)
    }

    open fun onBindInteraction() = Unit

    open fun bindTitle(teaser: Teaser) {
        // Image-only teasers hide the whole title area.
        if (teaser.isImageOnly()) {
            titleContainer?.gone()
        } else {
            titleContainer?.visibility()
            title?.apply {
                // With a non-blank subtitle, except on LANDSCAPE_BIG_WITH_SUBTITLE, the title is
                // capped at two lines and the subtitle is shown.
                if (teaser.subtitle.isNullOrBlank().not() &&
                    teaser.layoutType() != TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE
                ) {
                    maxLines = 2
                    text = teaser.title
                    visibility()

                    subtitle?.also {
                        it.visibility()
                        // lineCount here may come from an earlier layout or be 0 before the first
                        // one, which is why SubtitleLayoutListener is registered below to correct
                        // it after the next layout pass.
                        it.maxLines =
                            if (title?.lineCount == 1) {
                                subtitleMaxLines.plus(1)
                            } else {
                                subtitleMaxLines
                            }
                        it.text = teaser.subtitle
                    }

                    this.viewTreeObserver?.addOnGlobalLayoutListener(
                        SubtitleLayoutListener(
                            this,
                            teaser,
                            this@TeaserViewImpl
                        )
                    )
                } else {
                    // layout types are matched by their position in the enum
                    when (teaser.layoutType().ordinal) {
                        0, 14 -> {
                            maxLines = 3
                        }
                        else -> {
                            maxLines = titleMaxLines
                        }
                    }

                    subtitle?.gone()
                    // For ordinal 6 a non-blank subtitle replaces the title text, but
                    // contentDescription below stays the title.
                    text = when (teaser.layoutType().ordinal) {
                        6 -> {
                            if (teaser.subtitle.isNullOrBlank()) teaser.title else teaser.subtitle
                        }
                        else -> teaser.title
                    }
                    contentDescription = teaser.title
                    visibility()
                }
            }
        }
    }

    open fun bindImage(teaser: Teaser) {
        // The gradient is requested when a badge set showTeaserGradient or when selection mode is
        // active.
        imageContainer?.also {
            it.updateImage(
                teaser,
                showTeaserGradient || selectionModeIsActive
            )
            // The title view is hidden for image-only teasers, so the image carries the title as
            // its description.
            if (teaser.isImageOnly()) {
                it.contentDescription = teaser.title
            }
        }
    }

    fun bindBadge(teaser: Teaser) {
        // Reset first so uppercase and selection from a previously bound live teaser do not carry
        // over.
        badge?.isAllCaps = false
        isSelected = false

        // Live teasers always get a TV_LIVE sticker, whatever emacStateContainer() holds.
        val emacStateContainer = if (teaser.isLive()) {
            EmacStateContainer.StickerLabel(EmacLabelState.TV_LIVE, "")
        } else {
            teaser.emacStateContainer()
        }

        // && binds tighter than ||, so the badge hides for a SQUARE teaser when checkSquareTeasers
        // is set, or for a none state; returning here leaves the gradient off.
        if (checkSquareTeasers && teaser.layoutType() == TeaserLayoutType.SQUARE || emacStateContainer.isStateNone()) {
            badgeContainer?.gone()
            return
        }

        when (emacStateContainer) {
            is EmacStateContainer.AvailabilityLabel -> {
                // VOD availability shows no badge and leaves the gradient off.
                if (emacStateContainer.labelState == EmacLabelState.VOD) {
                    badgeContainer?.gone()
                    return
                }

                // LONG format for STAGE and TOPTEASER, otherwise MEDIUM on tablets and SMALL on
                // phones. A blank result hides the badge, yet the gradient is still switched on
                // below.
                TeaserUtils.getAvailabilityText(
                    context,
                    teaser.availability(),
                    emacStateContainer.labelState,
                    teaser.language,
                    if (teaser.layoutType() == TeaserLayoutType.STAGE || teaser.layoutType() == TeaserLayoutType.TOPTEASER) {
                        TeaserUtils.BadgeFormat.LONG
                    } else {
                        if (isTablet) TeaserUtils.BadgeFormat.MEDIUM else TeaserUtils.BadgeFormat.SMALL
                    }
                ).also {
                    TeaserUtils.setBadgeIcon(badgeImage, emacStateContainer.labelState)

                    if (it.isNotBlank()) {
                        badge?.text = it
                        badgeContainer?.visibility()
                    } else {
                        badgeContainer?.gone()
                    }
                }

                showTeaserGradient = true
            }
            is EmacStateContainer.StickerLabel -> {
                // A live sticker uppercases the badge, marks the teaser as live and hides the
                // duration. The view is selected only when touch exploration is off.
                if (emacStateContainer.labelState == EmacLabelState.TV_LIVE) {
                    badge?.isAllCaps = true
                    getTeaser()?.setLiveState(true)
                    duration?.gone()
                    val accessibilityManager =
                        context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                    if (accessibilityManager?.isTouchExplorationEnabled != true) {
                        isSelected = true
                    }
                }
                TeaserUtils.bindStickerLabel(badge, badgeImage, badgeContainer, emacStateContainer)
                showTeaserGradient = true
            }
            is EmacStateContainer.ActionLabel -> {
                // Action labels always show their label and icon with the gradient.
                badge?.text = emacStateContainer.label
                TeaserUtils.setBadgeIcon(badgeImage, emacStateContainer.labelState)
                badgeContainer?.visibility()
                showTeaserGradient = true
            }
        }
    }
}

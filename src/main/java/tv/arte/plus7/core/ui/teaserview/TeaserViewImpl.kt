/*
 * A base teaser card that copies a Teaser model onto its child views (title, subtitle, stickers,
 * badge, image, progress, overlay and call-to-action button) and can play a short video clip
 * inside the image area. bind looks up the child views by id and stores the teaser and listeners.
 * It then updates titles, stickers, badge, image, progress and colours in a fixed order, calling
 * open hooks so subclasses can add to each part. Clip playback runs through clipRunnable on
 * clipHandler, which launches a lifecycle-scoped coroutine that fetches the clip's stream and
 * passes it to clipsPlayerController; stopClip and stopPlayback undo this. showTeaserGradient is
 * shared state: bind resets it, updateBadge sets it, and updateImage reads it.
 */
package tv.arte.plus7.core.ui.teaserview

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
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
import label.TeaserLabel
import logging.Logger
import model.Teaser
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.ui.extensions.hide
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.extensions.show
import tv.arte.plus7.core.ui.playback.VideoPlayerController

abstract class TeaserViewImpl(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : TeaserBaseView(context, attrs, defStyleAttr), VideoPlayerController.Listener {
    var imageContainer: TeaserImageView? = null
    var badgeContainer: View? = null
    var badgeImage: ImageView? = null
    var badge: TextView? = null
    var genreStickerLabel: TextView? = null
    private var editorialStickerLabel: TextView? = null
    var title: TextView? = null
    var subtitle: TextView? = null
    var container: View? = null
    private var overlayView: View? = null
    var titleContainer: View? = null
    var progress: ProgressBar? = null
    private var callToActionButton: AppCompatButton? = null
    /**
     * Read once from the widescreen boolean resource; it chooses the badge text format and the
     * subtitle line limits.
     */
    private val isWideLayout: Boolean
    /**
     * Recomputed from the teaser_image_height dimension on every read and truncated to Int;
     * subclasses may override it.
     */
    open val titleContainerMinHeight: Int
        get() = context.resources.getDimension(R.dimen.teaser_image_height).toInt()
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these colours and ripples must first be read on
     * one thread, here the UI thread where bind runs.
     */
    private val blackColor: Int by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.black) }
    private val whiteColor: Int by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.white) }
    private val whiteTeaserRipple: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ripple_teaser_white)
    }
    private val darkTeaserRipple: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        ContextCompat.getDrawable(context, R.drawable.ripple_teaser_dark)
    }
    /**
     * When true, updateBadge hides the badge on SQUARE teasers; a subclass can override it to
     * false to keep badges there.
     */
    open val checkSquareTeasers = true
    /**
     * Reset to false by bind, set to true by updateBadge whenever a label is shown, and forced
     * back to false for hidden teasers; updateImage passes it to bindTeaser.
     */
    var showTeaserGradient: Boolean = false
    /**
     * Also forces the gradient in updateImage, whatever the badge state.
     */
    var selectionModeIsActive: Boolean = false
    var teaserLongClickListener: TeaserLongClickListener? = null
    /**
     * When set, it takes every click on the card and on the call-to-action button; when null,
     * clicks go to clickedOnKind with the teaser's kind string.
     */
    var externalTeaserViewClickListener: TeaserClickListener? = null

    /**
     * Teaser titles will be cut to maximum of 3 lines by default.
     */
    open val subtitleMaxLines = 1
    /**
     * Used for the plain title on every layout except MEDIUM and TOPTEASER, which always get 3
     * lines.
     */
    open val titleMaxLines = 3
    /**
     * Holds the coroutine started by playClip so that stopClip can cancel a fetch that is still
     * running.
     */
    private var clipJob: Job? = null
    var exoPlayerErrorOccurred = false
    /**
     * Both are created on first use, and the handler runs on the main looper; stopClip removes
     * clipRunnable, so a clip start that is still pending never fires after a stop.
     */
    val clipHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val clipRunnable: Runnable by lazy { Runnable { playClip() } }

    init {
        isWideLayout = resources.getBoolean(R.bool.widescreen)
    }

    /**
     * Filled by playClip once a clip stream is found, using the first stream's URL and a start
     * position of 0.
     */
    var playableItem: PlayableItem? = null

    /**
     * Both lateinit fields must be assigned before playClip or stopPlayback runs, otherwise Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var clipsPlayerController: VideoPlayerController

    lateinit var repository: PlayerRepository

    /**
     * Player listener callback: it pauses the shared player through playWhenReady and then removes
     * the clip view at once through stopClip(true).
     */
    final override fun stopPlayback() {
        exoPlayerErrorOccurred = true
        clipsPlayerController.player?.playWhenReady = false
        stopClip(true)
    }

    /**
     * Update video progress bar
     * @param teaser Teaser instance
     */
    final override fun updateProgress(teaser: Teaser?) {
        // The bar is hidden when there is no teaser, progress is 0, or the teaser is live or
        // hidden. For example, a non-concert teaser at 40 shows progress 40 with the
        // progress_bar_watching drawable.
        progress?.apply {
            if (teaser == null || teaser.progressPercent == 0 || teaser.isLive || teaser.isHidden) {
                visibility = GONE
            } else {
                visibility = VISIBLE
                progress = teaser.progressPercent
                progressDrawable = ContextCompat.getDrawable(
                    this@TeaserViewImpl.context, if (teaser.isConcert)
                        R.drawable.progress_bar_concert else R.drawable.progress_bar_watching
                )
            }
        }
    }

    /**
     * bind calls this when the program id changes, so whatever the image container holds for the
     * previous teaser is released before the view is reused.
     */
    fun releaseImage() {
        imageContainer?.release()
    }

    /**
     * A fresh clip player view is attached and the clip state is reset before the fetch starts.
     */
    open fun playClip() {
        imageContainer?.apply {
            setClipPlayerView(ClipPlayerViewImpl())
            TeaserImageView.resetClipState(this)
            // If the view has no view-tree lifecycle owner, nothing is launched and clipJob stays
            // null. Otherwise the fetch is tied to that owner's lifecycle.
            clipJob = this@TeaserViewImpl.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // The teaser is read when the coroutine runs, and the coroutine ends without
                // playing if there is no teaser or no clipId.
                val currentTeaser = this@TeaserViewImpl.getTeaser() ?: return@launch
                if (currentTeaser.clipId == null) return@launch
                // The preset request parameter from the player preferences is sent together with
                // the clip id.
                val presetId = preferenceFactory.playerPreferences().preset().requestParam
                val result = repository.fetchPlayerVideo(
                    presetId,
                    currentTeaser.clipId!!,
                    false
                )
                result.handle( { video ->
                    val streams = video.playerConfig.attributes.streams
                    // isActive is checked after the suspending fetch, so a job cancelled by
                    // stopClip in the meantime never starts playback; only streams[0] is used.
                    if (!streams.isNullOrEmpty() &&
                        this@launch.isActive
                    ) {
                        playableItem = PlayableItem(
                            currentTeaser.clipTitle(),
                            currentTeaser.programId ?: "",
                            streams[0].url,
                            0,
                            video.playerConfig.attributes.live
                        )
                        clipsPlayerController.startPlayback(
                            streams[0].url,
                            this@TeaserViewImpl, true, currentTeaser.clipTitle()
                        )
                        // The player is attached to the image container only after startPlayback,
                        // so the clip renders inside the teaser image.
                        clipsPlayerController.player?.let {
                            this@TeaserViewImpl.imageContainer?.setPlayer(it)
                        }
                    }
                }) {
                    // A failed fetch is only logged, and the static image stays in place.
                    Logger.writeLine("retrieving video clip failed: $it")
                }
            }
        }
    }

    /**
     * The pending runnable is removed first so a delayed start cannot restart the clip. true
     * clears the clip view, false keeps it, and the fetch job is then cancelled and dropped.
     */
    fun stopClip(immediatelyRemove: Boolean) {
        clipHandler.removeCallbacks(clipRunnable)
        imageContainer?.apply {
            if (immediatelyRemove) clearClipView() else keepClipView()
        }
        exoPlayerErrorOccurred = false
        clipJob?.cancel()
        clipJob = null
    }

    /**
     * This method is called every time the Teaser changes. It allows subclasses to easily define additional modifications to the Teaser layout
     * @param teaser [Teaser]
     * @param isWide whether layout is wide version or not
     */
    open fun onTeaserBound(teaser: Teaser, isWide: Boolean) {
    }

    /**
     * The image is rebound for the current teaser before super runs, for example after a rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        getTeaser()?.let { updateImage(it) }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * This method is called every time the [Teaser] changes. It allows subclasses to easily define additional modifications to the Header of the TeaserView
     */
    open fun onBindHeader() {
    }

    /**
     * This method is called every time the [Teaser] changes. It allows subclasses to easily define additional modifications to the Footer of the TeaserView
     */
    open fun onBindFooter() {
    }

    /**
     * Update Teaser image
     * @param teaser Teaser instance
     */
    open fun updateImage(teaser: Teaser) {
        // The gradient is drawn when a badge set the flag or selection mode is active. Title-only
        // teasers hide the title container, so the image carries the title as its content
        // description.
        imageContainer?.apply {

            bindTeaser(teaser, showTeaserGradient || selectionModeIsActive)
            if (teaser.isTitleOnly) {
                contentDescription = teaser.title
            }
        }
    }

    /**
     * Set Teaser badge text and icon
     * @param teaser Teaser instance
     */
    fun updateBadge(teaser: Teaser) {
        // All-caps is reset on every call because an earlier Live bind may have turned it on for
        // this same badge view.
        badge?.setAllCaps(false)
        val teaserLabel = when {
            // A live teaser overrides any model label with TV_LIVE and empty text, so the Live
            // branch falls back to the state's string resource.
            teaser.isLive -> TeaserLabel.Live(EmacLabelState.TV_LIVE, "")
            else -> teaser.label
        }
        // The badge is hidden for SQUARE teasers unless checkSquareTeasers is false.
        if (!checkSquareTeasers || teaser.layoutType != TeaserLayoutType.SQUARE) {
            when (teaserLabel) {
                is TeaserLabel.Genre -> {
                    // A Genre badge is hidden for NONE or VOD states, or when an editorial sticker
                    // is present. The early return leaves showTeaserGradient unchanged.
                    if (teaserLabel.state == EmacLabelState.NONE || teaserLabel.state == EmacLabelState.VOD ||
                        !teaser.editorialStickerLabel.isNullOrEmpty()
                    ) {
                        badgeContainer?.hide()
                        return
                    }
                    // For example, a MEDIUM teaser gets the MEDIUM format on widescreen and SMALL
                    // otherwise, while STAGE and TOPTEASER always get LONG.
                    val format = if (teaser.layoutType != TeaserLayoutType.STAGE &&
                        teaser.layoutType != TeaserLayoutType.TOPTEASER
                    ) {
                        if (isWideLayout) TeaserUtils.BadgeFormat.MEDIUM else TeaserUtils.BadgeFormat.SMALL
                    } else {
                        TeaserUtils.BadgeFormat.LONG
                    }
                    val badgeText = TeaserUtils.buildBadgeText(
                        context, teaser.badgeInfo, teaserLabel.state,
                        teaser.language, format, teaserLabel.text
                    )
                    TeaserUtils.updateBadgeImage(badgeImage, teaserLabel.state)
                    // A blank text hides the badge container, but the gradient is still switched
                    // on below.
                    if (badgeText.isNotBlank()) {
                        badge?.text = badgeText
                        badgeContainer?.show()
                    } else {
                        badgeContainer?.hide()
                    }
                    showTeaserGradient = true
                }
                is TeaserLabel.Editorial -> {
                    badge?.text = teaserLabel.text
                    TeaserUtils.updateBadgeImage(badgeImage, teaserLabel.state)
                    badgeContainer?.show()
                    showTeaserGradient = true
                }
                is TeaserLabel.Live -> {
                    // Only TV_LIVE marks the teaser live and hides the genre sticker. The view is
                    // selected unless touch exploration is on.
                    if (teaserLabel.state == EmacLabelState.TV_LIVE) {
                        badge?.setAllCaps(true)
                        getTeaser()?.markLive(true)
                        genreStickerLabel?.hide()
                        val accessibilityManager =
                            context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
                        if (accessibilityManager?.isTouchExplorationEnabled != true) {
                            isSelected = true
                        }
                    }
                    badge?.let {
                        // An empty or blank label text falls back to the state's labelResId
                        // string.
                        it.text = if (teaserLabel.text.isNullOrBlank()) {
                            it.resources.getString(teaserLabel.state.labelResId)
                        } else {
                            teaserLabel.text
                        }
                    }
                    TeaserUtils.updateBadgeImage(badgeImage, teaserLabel.state)
                    badgeContainer?.show()
                    showTeaserGradient = true
                }
            }
        } else {
            badgeContainer?.hide()
        }
    }

    /**
     * Set Teaser Titles
     * @param teaser Teaser instance
     */
    open fun updateTitles(teaser: Teaser) {
        // Title-only teasers hide the whole title container and skip all title and subtitle setup.
        if (teaser.isTitleOnly) {
            titleContainer?.hide()
        } else {
            titleContainer?.show()
            title?.apply {
                // if there is a subtitle
                if (!teaser.getSubtitle().isNullOrBlank() && teaser.layoutType != TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE) {
                    maxLines = 2
                    text = teaser.title
                    show()
                    subtitle?.apply {
                        show()
                        maxLines = if (title?.lineCount == 1) {
                            subtitleMaxLines + 1
                        } else {
                            subtitleMaxLines
                        }
                        text = teaser.getSubtitle()
                    }
                    // The listener removes itself first, so it runs once after the next layout
                    // pass, when lineCount is real.
                    viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener{
                        override fun onGlobalLayout(){
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            when(teaser.layoutType) {
                                // Example: on a wide MEDIUM card a 2-line title leaves the
                                // subtitle 2 lines, but on a phone only 1; a lineCount outside the
                                // listed values hides the subtitle.
                                TeaserLayoutType.MEDIUM, TeaserLayoutType.TOPTEASER -> {
                                    if (isWideLayout) {
                                        when (title?.lineCount) {
                                            1 -> subtitle?.maxLines = 3
                                            2 -> subtitle?.maxLines = 2
                                            3 -> subtitle?.maxLines = 1
                                            else -> subtitle?.hide()
                                        }
                                    } else {
                                        when (title?.lineCount) {
                                            1 -> subtitle?.maxLines = 2
                                            2 -> subtitle?.maxLines = 1
                                            else -> subtitle?.hide()
                                        }
                                    }
                                }
                                TeaserLayoutType.MOTION_ARTE_CONCERT -> {
                                    // MOTION_ARTE_CONCERT keeps the limits and only switches both
                                    // texts to the large styles.
                                    setTextAppearance(R.style.TextTitle_Large)
                                    subtitle?.setTextAppearance(R.style.TextMetadata_Large)
                                }
                                else -> {
                                    // For other layouts a one-line title gives the subtitle one
                                    // extra line, so the default of 1 becomes 2.
                                    if (title?.lineCount == 1) {
                                        subtitle?.maxLines = subtitleMaxLines + 1
                                    }
                                }
                            }
                        }
                    })
                } else {
                    //normal title
                    maxLines = if (teaser.layoutType == TeaserLayoutType.MEDIUM || teaser.layoutType == TeaserLayoutType.TOPTEASER) {
                        // MEDIUM and TOPTEASER always allow 3 title lines, whatever titleMaxLines
                        // a subclass sets.
                        3
                    } else {
                        titleMaxLines
                    }
                    subtitle?.hide()
                    text = when (teaser.layoutType) {
                        // This layout shows the subtitle in the title view when it is not blank.
                        // The content description below still uses the real title.
                        TeaserLayoutType.PORTRAIT_SMALL_WITH_SUBTITLE -> {
                            teaser.getSubtitle()?.takeIf { it.isNotBlank() } ?: teaser.title
                        }
                        else -> {
                            teaser.title
                        }
                    }
                    setContentDescription(teaser.title)
                    show()
                }
            }
        }
    }

    /**
     * This method is called every time the [Teaser] changes. It allows subclasses to easily define additional modifications to the Content area of the TeaserView
     */
    open fun onBindExtras() {
    }

    /**
     * Called for each teaser shown; the child views are looked up by id again on every call.
     */
    fun bind(
        teaser: Teaser,
        clickListener: TeaserClickListener?,
        longClickListener: TeaserLongClickListener?,
        trackingClickListener: TeaserTrackingListener?,
        selectionModeIsActive: Boolean
    ) {
        container = findViewById(R.id.teaser_view_grid_item_background)
        titleContainer = findViewById(R.id.teaser_view_grid_item_title_container)
        title = findViewById(R.id.teaser_view_grid_item_title)
        subtitle = findViewById(R.id.teaser_view_grid_item_subtitle)
        genreStickerLabel = findViewById(R.id.teaser_view_grid_item_genre_label)
        editorialStickerLabel = findViewById(R.id.teaser_view_grid_item_editorial_label)
        imageContainer = findViewById(R.id.teaser_view_grid_item_image_container)
        badgeContainer = findViewById(R.id.teaser_view_image_label_container)
        badge = findViewById(R.id.teaser_view_image_label)
        badgeImage = findViewById(R.id.teaser_view_image_label_icon)
        overlayView = findViewById(R.id.teaser_view_grid_item_overlay)
        progress = findViewById(R.id.teaser_view_grid_item_progress)
        callToActionButton = findViewById(R.id.chip_cta)
        // The previous program id is captured before setTeaser replaces the stored teaser.
        val previousProgramId = this.teaser?.programId
        setTeaser(teaser)
        externalTeaserViewClickListener = clickListener
        teaserLongClickListener = longClickListener
        this.selectionModeIsActive = selectionModeIsActive
        setTeaserTrackingClickListener(trackingClickListener)
        //release previously stored player instance
        if (previousProgramId != teaser.programId) {
            releaseImage()
        }
        this.teaser = teaser
        //refresh image if needed
        if (shouldRefreshImage())
            refreshImage(this.teaser)

        // The flag is reset before updateBadge so it reflects only this teaser's label.
        showTeaserGradient = false

        updateTitles(teaser)

        //genreStickerLabel label initialization
        genreStickerLabel?.apply {
            val label = teaser.genreLabel()
            // The genre sticker needs a non-empty label and a layout other than SQUARE.
            if ((!label.isNullOrEmpty()) && teaser.layoutType != TeaserLayoutType.SQUARE) {
                text = teaser.genreLabel()
                show()
            } else {
                hide()
            }
        }

        teaser.editorialStickerLabel?.let {
            Logger.writeLine("Found editorial sticker $it")
        }

        // A non-empty editorial sticker also makes updateBadge hide any Genre badge.
        editorialStickerLabel?.apply {
            if (!teaser.editorialStickerLabel.isNullOrEmpty()) {
                Logger.writeLine("Show editorial sticker")
                text = teaser.editorialStickerLabel
                show()
            } else {
                hide()
            }
        }

        //badge label image container initialization
        updateBadge(teaser)

        // This must run after updateBadge and before updateImage. A hidden teaser shows the
        // overlay, drops the badge and sticker that updateBadge showed, and clears the gradient
        // before the image reads it.
        overlayView?.setVisibleOrGone(teaser.isHidden)
        if (teaser.isHidden) {
            showTeaserGradient = false
            badgeContainer?.hide()
            genreStickerLabel?.hide()
        }

        updateImage(teaser)

        updateProgress(teaser)

        // backgroundColor holds a drawable resource id, and 0 skips this block, leaving the
        // earlier text colours and ripple untouched. gradient_light gets black text and the white
        // ripple, other backgrounds get white text and the dark ripple, and EVENT gets no ripple.
        if (teaser.layoutType != TeaserLayoutType.STAGE && teaser.layoutType != TeaserLayoutType.TOPTEASER) {
            val backgroundColor = teaser.backgroundColor
            if (backgroundColor != 0) {
                container?.background = ContextCompat.getDrawable(context, backgroundColor)
                if (backgroundColor == R.drawable.gradient_light) {
                    title?.setTextColor(blackColor)
                    subtitle?.setTextColor(blackColor)
                    container?.foreground = if (teaser.layoutType == TeaserLayoutType.EVENT)
                        null else whiteTeaserRipple
                } else {
                    title?.setTextColor(whiteColor)
                    subtitle?.setTextColor(whiteColor)
                    container?.foreground = if (teaser.layoutType == TeaserLayoutType.EVENT)
                        null else darkTeaserRipple
                }
            }
        }

        // The listener field is read when the click happens, so the listener from the latest bind
        // is the one used.
        setOnClickListener {
            val externalListener = externalTeaserViewClickListener
            if (externalListener != null) {
                externalListener.onTeaserClicked(this@TeaserViewImpl)
            }
            else {
                getTeaser()?.let { currentTeaser ->
                    currentTeaser.kindString?.let { clickedOnKind(it, currentTeaser) }
                }
            }
        }
        // EVENT cards are not clickable themselves; their call-to-action button below takes the
        // clicks.
        isClickable = teaser.layoutType != TeaserLayoutType.EVENT
        onBindExtras()

        // With no long-click listener, the handler is cleared so one from an earlier bind does not
        // stay.
        teaserLongClickListener?.let { listener ->
            setOnLongClickListener {
                listener.onTeaserLongClicked(this@TeaserViewImpl)
                true
            }
        } ?: setOnLongClickListener(null)
        onBindHeader()
        onBindFooter()
        // The button text falls back to arte_view_button_theater. A non-external, unlocked,
        // linkable teaser shows a ticket icon at the start; any other teaser shows the external
        // icon at the end.
        if (teaser.layoutType == TeaserLayoutType.EVENT) {
            callToActionButton?.let { button ->
                val callToActionText = teaser.getCallToAction()?.takeIf{ it.isNotBlank()} ?:
                run { button.context.getString(R.string.arte_view_button_theater) }
                button.text = callToActionText
                button.setCompoundDrawablesWithIntrinsicBounds(
                    if (teaser.kindString != EmacKindUtils.Kind.EXTERNAL.toKindString() && !teaser.isLocked && teaser.isLinkable)
                        R.drawable.ic_ticket
                    else
                        0,
                    0,
                    if (teaser.kindString != EmacKindUtils.Kind.EXTERNAL.toKindString() && !teaser.isLocked && teaser.isLinkable)
                        0
                    else
                        R.drawable.ic_external_xsmall7,
                    0
                )
                button.show()
                button.setOnClickListener {
                    val externalListener = externalTeaserViewClickListener
                    if (externalListener != null) {
                        externalListener.onTeaserClicked(this@TeaserViewImpl)
                    }
                    else {
                        getTeaser()?.let { currentTeaser ->
                            currentTeaser.kindString?.let { clickedOnKind(it, currentTeaser) }
                        }
                    }
                }
            }
        } else {
            // Non-EVENT teasers clear the button's text and click handler and hide it, undoing any
            // earlier EVENT bind.
            callToActionButton?.apply {
                text = ""
                setOnClickListener(null)
                hide()
            }
        }

        // Called last, so subclasses see the teaser fully bound.
        onTeaserBound(teaser, isWideLayout)
    }
}

/*
 * Binds one program teaser to a mobile teaser card and keeps that card in step with clip playback,
 * downloads and reminders. bindTeaser stores the teaser, looks up the child views, fills text,
 * stickers, download and reminder state, and wires the click, long-click, selection and
 * call-to-action handlers for each layout type. Top and stage teasers get clip auto-play:
 * attaching posts a delayed clip start unless one is already queued, detaching pauses playback,
 * and a compact-mode configuration change redoes the layout and flags a restart for the next
 * attach. The reminder text re-posts itself each minute on the main handler until the countdown
 * ends or the view detaches.
 */
package tv.arte.plus7.mobile.presentation.teaser

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Outline
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.media3.common.Player
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import download.dialog.DownloadConfirmListener
import app.layout.DateTextFormatter
import logging.AppLogger
import app.program.ProgramTeaser
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.TimeUnit
import tv.arte.plus7.core.data.util.FileSizeFormatter
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.model.util.EmacKindUtils
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.setVisibleOrGone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.core.ui.teaserview.TeaserActionListener
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder
import tv.arte.plus7.core.ui.teaserview.PlayableItem
import tv.arte.plus7.core.ui.teaserview.TeaserImageView
import tv.arte.plus7.core.ui.teaserview.TeaserLongClickHandler
import tv.arte.plus7.core.ui.teaserview.DownloadStatusListener as TeaserOrigin
import tv.arte.plus7.core.ui.teaserview.TeaserSelectionListener
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity
import tv.arte.plus7.mobile.presentation.home.HomeFragment
import app.navigation.ActivityNavigator
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.views.offline.DownloadButton
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager

/**
 * The class implements the download-confirm, data-change and download-status callbacks, so
 * bindTeaser can register this same instance with the screen and the download manager. The init
 * block expects the context chain to contain the hosting activity class, because that is where
 * navigator comes from.
 */
@AndroidEntryPoint
class TeaserViewImplMobile(
    context: Context,
    attrs: AttributeSet?,
) : BaseTeaserView(context, attrs, 0),
    DownloadConfirmListener,
    HomeFragment.DataChangeListener,
    ArteVideoDownloadManager.DownloadStatusListener {

    /**
     * Set on every bind. It is kept so that onDetachedFromWindow can remove this view from the
     * same manager's listeners that bindTeaser added it to.
     */
    private var downloadManager: ArteVideoDownloadManager? = null
    /**
     * Passed to setDownloadListener on confirm and on whole-view taps. While it is null, onConfirm
     * does nothing.
     */
    private var teaserOrigin: TeaserOrigin? = null
    private var selectionListener: TeaserSelectionListener? = null
    /**
     * Read only through onClickTransitionData. Nothing in this class assigns it.
     */
    var clickTransitionData: Pair<View, ProgramTeaser>? = null
    /**
     * Player position captured in pauseClipPlayback and copied into playableItem, so a later start
     * can resume from it.
     */
    private var playbackPositionMs: Long = 0
    /**
     * Set in onConfigurationChanged for compact top or stage teasers. It is consumed and reset on
     * the next onAttachedToWindow.
     */
    private var needsPlaybackRestart = false
    private var teaserTextView: TextView? = null
    /**
     * Gate for auto-starting a clip on attach. playClip clears it, and attaching a teaser that is
     * not top or stage clears it too. Only onDataChanged sets it back to true.
     */
    private var clipStartAllowed: Boolean = true
    /**
     * True from a call-to-action tap until the image-load callback or a visibility change resets
     * it. While it is true, further taps on the action button are ignored.
     */
    private var isLoading: Boolean = false
    /**
     * Label saved at bind time, because a call-to-action tap blanks the button text and
     * onVisibilityAggregated has to restore it.
     */
    private var actionButtonText: CharSequence? = null
    /**
     * Kept so that a rebind removes the previous layout listener from the title container before
     * adding a new one. Without this, listeners from earlier binds would pile up on a reused view.
     */
    private var titleContainerLayoutListener: View.OnLayoutChangeListener? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single instance is needed because removeCallbacks only removes the exact Runnable that was
     * posted.
     */
    private val reminderRunnable = Runnable { updateReminderText() }

    init {
        // Set up navigator from context
        var currentContext: Context? = context
        var activity: ArteActivity? = null
        // Walks the ContextWrapper chain through baseContext. A view inflated with a wrapped
        // context, such as a themed one, would not find the activity by checking only its direct
        // context.
        while (currentContext is ContextWrapper) {
            if (currentContext is ArteActivity) {
                activity = currentContext
                break
            }
            currentContext = currentContext.baseContext
        }
        // When no matching activity is found, the exception is reported and logged but not thrown.
        // navigator is simply left unassigned here.
        activity?.let {
            navigator = it.navigator
        } ?: run {
            val exception = IllegalStateException(
                "Mobile Teaser view not hosted by ArteActivity. " +
                    "This is required to obtain the navigator",
            )
            CrashHandler.logAndSendException(exception)
            AppLogger.d(exception)
        }

        // Set up focus listener
        onFocusChangeListener = TeaserFocusAnimationListener(this, context)
    }

    /**
     * Also used as the click handler of the download button. It returns silently when either the
     * origin or the current teaser is missing.
     */
    override fun onConfirm() {
        val origin = teaserOrigin ?: return
        val currentTeaser = teaser ?: return
        externalTeaserViewClickListener?.setDownloadListener(currentTeaser, origin)
    }

    /**
     * Checked in bindTeaser before clip positions are observed.
     */
    override fun isAccessAllowed(): Boolean = userStatusManager.checkAccess(true)

    override val onClickTransitionData: Pair<View, ProgramTeaser>? get() = clickTransitionData

    /**
     * Top and carousel teasers get 0, so no minimum applies. Stage teasers get the dimension
     * resource truncated to whole pixels. Any other layout uses the base value.
     * applyResponsiveLayout applies this value to the text container.
     */
    override val titleContainerMinHeight: Int get() = when (teaser?.layoutType) {
        TeaserLayoutType.TOPTEASER, TeaserLayoutType.CAROUSEL_TEASER -> 0
        TeaserLayoutType.STAGE -> context.resources.getDimension(R.dimen.toptease_stage_title_min_height).toInt()
        else -> super.titleContainerMinHeight
    }

    /**
     * Rounded clipping is applied to the progress bar only for offline listings. Every other
     * layout resets the outline provider and clipToOutline, so a reused view does not keep a clip
     * from an earlier teaser.
     */
    override fun updateTeaser(programTeaser: ProgramTeaser?) {
        super.updateTeaser(programTeaser)
        if (teaser?.layoutType == TeaserLayoutType.LISTING_OFFLINE) {
            progress?.apply {
                // Converts 8dp to pixels for the current screen. For example, a display density of
                // 2.0 gives a radius of 16px.
                val radiusInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    this@TeaserViewImplMobile.context.resources.displayMetrics,
                )
                outlineProvider = ClipOutlineProvider(radiusInPixels, this)
                clipToOutline = true
            }
        } else {
            progress?.outlineProvider = null
            progress?.clipToOutline = false
        }
    }

    /**
     * Top and stage teasers bind their image directly. The load callback clears isLoading and
     * hides the progress bar, which ends the waiting state that an event call-to-action tap
     * starts. Other layouts use the base implementation.
     */
    override fun updateImage(programTeaser: ProgramTeaser) {
        if (isTopOrStage(programTeaser)) {
            imageContainer?.let {
                TeaserImageView.bindTeaser(
                    it,
                    programTeaser,
                    showTeaserGradient || selectionModeIsActive,
                    { _ ->
                        isLoading = false
                        progress?.gone()
                    },
                )

                if (programTeaser.isLocked) {
                    it.contentDescription = programTeaser.title
                }
            }
        } else {
            super.updateImage(programTeaser)
        }
    }

    override fun playClip() {
        // Starting a clip blocks the next auto-start on attach until onDataChanged re-enables it.
        super.playClip()
        clipStartAllowed = false
    }

    /**
     * Binding order matters. The previous program id is read before teaser is replaced. View
     * references are looked up before the text steps that use them. Image, teaser and badge
     * updates run after the titles. The click, selection, download and action-button wiring runs
     * last.
     */
    fun bindTeaser(
        programTeaser: ProgramTeaser,
        teaserClickListener: TeaserActionListener?,
        teaserSelectionListener: TeaserSelectionListener?,
        contextMenuListener: TeaserContextMenuListener?,
        downloadManager: ArteVideoDownloadManager?,
        teaserOrigin: TeaserOrigin?,
        selectionMode: Boolean,
        teaserTrackingClickListener: TeaserDownloadBinder?,
        addTeaserClipListener: (HomeFragment.DataChangeListener) -> Unit,
    ) {
        // Captured before teaser is overwritten. The comparison further down then detects whether
        // the bound program actually changed.
        val previousProgramId = teaser?.programId
        teaser = programTeaser
        this.downloadManager = downloadManager
        this.teaserOrigin = teaserOrigin
        this.selectionListener = teaserSelectionListener
        this.teaserLongClickListener = contextMenuListener

        // Only top or stage teasers that have a clip register for data changes. That registration
        // is what lets onDataChanged allow clip auto-start again.
        if (isTopOrStage(programTeaser) && !programTeaser.clipId.isNullOrEmpty()) {
            addTeaserClipListener(this)
        }

        teaserTextView = findViewById<TextView?>(R.id.teasetText)?.apply {
            text = programTeaser.teaserText
        }

        val ctaVideosButton = findViewById<AppCompatButton?>(R.id.cta)
        val ctaVideosContainer = findViewById<View?>(R.id.ctaContainer)

        val isExternal = programTeaser.kindString == EmacKindUtils.Kind.EXTERNAL.value
        var showCtaVideos = false
        // The call-to-action container appears only for event teasers that are not external, and
        // then only when the teaser reports isVisible.
        if (!isExternal && programTeaser.layoutType == TeaserLayoutType.EVENT) {
            preferenceFactory.clubPreferences.preferences.getInt(0, "club.last_program_pos")
            preferenceFactory.clubPreferences.preferences.getString("club.last_program_id", null)
            showCtaVideos = programTeaser.isVisible
        }

        if (showCtaVideos) {
            ctaVideosContainer?.visible()
            ctaVideosButton?.setOnClickListener(CtaVideosClickListener(this, programTeaser))
        } else {
            ctaVideosContainer?.gone()
            // Clearing the listener in this branch stops a reused view from keeping the previous
            // teaser's click handler.
            ctaVideosButton?.setOnClickListener(null)
        }

        // Added again on each bind. It is removed in onDetachedFromWindow.
        downloadManager?.listeners?.add(this)

        val shortsIndicator = findViewById<AppCompatImageView?>(R.id.shortsIndicatorBackground)

        if (programTeaser.kindString == EmacKindUtils.Kind.SHORTS.value) {
            shortsIndicator?.visible()
        } else {
            shortsIndicator?.gone()
        }

        // These assignments must come before the title, sticker, label and image steps below,
        // because those steps read these properties and skip their work while they are null.
        container = findViewById(R.id.container)
        titleContainer = findViewById(R.id.teaser_title_container)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        genreStickerLabel = findViewById(R.id.genreStickerLabel)
        label = findViewById(R.id.label)
        imageContainer = findViewById(R.id.big)
        badgeContainer = findViewById(R.id.badgeContainer)
        badge = findViewById(R.id.badge)
        badgeImage = findViewById(R.id.badgeImage)
        clickArea = findViewById(R.id.click_area)
        progress = findViewById(R.id.progress)
        actionButton = findViewById(R.id.action_button)

        teaser = programTeaser
        externalTeaserViewClickListener = teaserClickListener
        teaserLongClickListener = contextMenuListener
        this.selectionModeIsActive = selectionMode
        this.teaserTrackingClickListener = teaserTrackingClickListener

        // Rebinding the same program keeps the image already loaded. A different program clears
        // the image first, so the old picture is not shown while the new one loads.
        if (previousProgramId != programTeaser.programId) {
            imageContainer?.clearImage()
        }

        teaser = programTeaser

        if (isAccessAllowed()) {
            // Clips
            observePosition(teaser)
        }

        showTeaserGradient = false

        // Locked teasers hide the whole title container and skip all title filling.
        if (programTeaser.isLocked) {
            titleContainer?.gone()
        } else {
            titleContainer?.visible()
            // Removes the listener from the previous bind, then attaches a fresh one and keeps it
            // for the next removal.
            titleContainerLayoutListener?.let { titleContainer?.removeOnLayoutChangeListener(it) }
            titleContainerLayoutListener = TitleContainerLayoutListener(this).also { titleContainer?.addOnLayoutChangeListener(it) }

            // Layout types are matched by their position in TeaserLayoutType
            when (programTeaser.layoutType.ordinal) {
                // In this branch titles, subtitles and teaser text get unlimited lines. A blank
                // title is not written at all, so the view keeps its current text. A blank
                // subtitle or teaser text hides that view instead.
                2 -> {
                    programTeaser.title.takeUnless(String::isBlank)?.let {
                        title?.apply {
                            maxLines = Integer.MAX_VALUE
                            text = it
                        }
                    }

                    programTeaser.subtitle.takeUnless { it.isNullOrBlank() }?.let {
                        subtitle?.apply {
                            maxLines = Integer.MAX_VALUE
                            text = it
                            visible()
                        }
                    } ?: subtitle?.gone()

                    val subtitle1 = findViewById<AppCompatTextView?>(R.id.subtitle1)
                    programTeaser.teaserText.takeUnless { it.isNullOrBlank() }?.let {
                        subtitle1?.apply {
                            maxLines = Integer.MAX_VALUE
                            text = it
                            visible()
                        }
                    } ?: subtitle1?.gone()
                }
                // With a subtitle, the title is capped at one line. Without one, the title may use
                // two lines and the subtitle is hidden.
                9, 11 -> {
                    if (!programTeaser.subtitle.isNullOrEmpty()) {
                        title?.apply {
                            maxLines = 1
                            text = programTeaser.title
                        }
                        subtitle?.text = programTeaser.subtitle
                        subtitle?.visible()
                    } else {
                        title?.apply {
                            maxLines = 2
                            text = programTeaser.title
                        }
                        subtitle?.gone()
                    }
                }
                else -> {
                    // Every other ordinal falls back to the base title handling.
                    super.updateTitles(programTeaser)
                }
            }
        }

        genreStickerLabel?.let {
            // The summary is shown as a genre sticker unless the layout is SQUARE.
            if (!programTeaser.summary.isNullOrEmpty() && programTeaser.layoutType != TeaserLayoutType.SQUARE) {
                it.apply {
                    text = programTeaser.summary
                    visible()
                }
            } else {
                it.gone()
            }
        }

        label?.let {
            if (!programTeaser.editorialStickerLabel.isNullOrEmpty()) {
                it.apply {
                    text = programTeaser.editorialStickerLabel
                    visible()
                }
            } else {
                it.gone()
            }
        }

        applyBackground(programTeaser)

        // Highlighted teasers show the click area and hide both the badge container and the genre
        // sticker.
        clickArea?.setVisibleOrGone(programTeaser.isHighlighted)
        if (programTeaser.isHighlighted) {
            showTeaserGradient = false
            badgeContainer?.gone()
            genreStickerLabel?.gone()
        }
        updateImage(programTeaser)
        updateTeaser(programTeaser)
        super.updateBadge(programTeaser)

        // text color of offline teasers
        if (programTeaser.layoutType == TeaserLayoutType.LISTING_OFFLINE) {
            val c = if (programTeaser.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_EXPIRED) {
                ContextCompat.getColor(context, R.color.warning)
            } else {
                ContextCompat.getColor(context, R.color.honey)
            }

            title?.setTextColor(c)
            subtitle?.setTextColor(c)
            teaserTextView?.setTextColor(c)
        }

        // A tap on the whole view only requests a download when a download manager was passed and
        // a teaser is set.
        // Otherwise the tap opens the teaser.
        setOnClickListener {
            // This tests the downloadManager parameter captured by the lambda, not the field, and
            // reads teaser at tap time. The non-null assertion below relies on this check.
            if (downloadManager == null || teaser == null) {
                return@setOnClickListener onTeaserClicked(externalTeaserViewClickListener)
            }
            externalTeaserViewClickListener?.setDownloadListener(teaser!!, this.teaserOrigin)
        }
        // Event teasers are not clickable as a whole, because their action button handles taps
        // instead.
        isClickable = programTeaser.layoutType != TeaserLayoutType.EVENT

        val checkBox = findViewById<CheckBox?>(R.id.check)
        // The checkbox is visible only in selection mode. Its change listener is attached only
        // when a selection listener was passed, and onDetachedFromWindow removes it.
        checkBox?.apply {
            visibility = if (selectionModeIsActive) View.VISIBLE else View.GONE
            isChecked = teaser?.isExpired ?: false
            selectionListener?.let { listener ->
                setOnCheckedChangeListener(TeaserCheckedChangeListener(this@TeaserViewImplMobile, listener))
            }
        }
        teaserLongClickListener?.let {
            setOnLongClickListener(TeaserLongClickHandler(this, it))
        }

        // Starts the reminder cycle. The text then refreshes itself through reminderRunnable on
        // the main handler.
        updateReminderText()

        // Outside selection mode, the download button is shown only for failed, expired or started
        // downloads. Percentage updates arrive later through onDownloadPercentageChanged.
        findViewById<DownloadButton?>(R.id.download_button)?.apply {
            setOnClickListener { onConfirm() }
            teaser?.let { teaser ->
                when {
                    selectionModeIsActive -> visibility = View.GONE
                    teaser.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_FAILED ||
                        teaser.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_EXPIRED ||
                        teaser.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_STARTED -> {
                        setDownloadStatus(teaser.downloadStatus)
                        visibility = View.VISIBLE
                    }
                    else -> visibility = View.GONE
                }
            }
        }

        if (programTeaser.layoutType == TeaserLayoutType.EVENT) {
            actionButton?.apply {
                // A blank or missing callToAction falls back to the default access string. The
                // chosen text is also saved so it can be restored after a tap.
                val text = if (programTeaser.callToAction.isNullOrBlank()) {
                    context.getString(R.string.vod_access_action_button)
                } else {
                    programTeaser.callToAction
                }
                this.text = text
                actionButtonText = text

                val drawableEnd = if (programTeaser.kindString == EmacKindUtils.Kind.EXTERNAL.value || programTeaser.isAvailable == true || !programTeaser.isEnabled == true) R.drawable.ic_arrow_16_right_inverted else 0
                // Exactly one icon is shown: when an end arrow is chosen the start icon is 0, and
                // otherwise the start icon is used with no end icon.
                val drawableStart = if (drawableEnd != 0) 0 else R.drawable.ic_country_16_othercountry
                setCompoundDrawablesWithIntrinsicBounds(drawableStart, 0, drawableEnd, 0)

                visible()
                setOnClickListener {
                    // The first tap blanks the label, marks the view as loading, shows progress
                    // and triggers the normal teaser click. Further taps are ignored until
                    // isLoading is reset.
                    if (isLoading == false) {
                        this.text = ""
                        isLoading = true
                        progress?.visible()
                        onTeaserClicked(externalTeaserViewClickListener)
                    }
                }
            }
        } else {
            // Layouts other than event clear the button's text and listener and hide it, so
            // nothing carries over from an earlier event bind.
            actionButton?.apply {
                this.text = ""
                setOnClickListener(null)
                gone()
            }
        }

        // For compact event teasers, the title and image are placed on opposite sides of the
        // spacer inside the container ConstraintLayout. Restricted teasers put the text at the
        // start and the image at the end, and all others use the mirror arrangement.
        if (isCompact &&
            programTeaser.layoutType == TeaserLayoutType.EVENT
        ) {
            val imageView = imageContainer
            val textView = title

            if (imageView != null && textView != null) {
                val parentLayout = container as? ConstraintLayout
                parentLayout?.let {
                    val spaceElement = it.findViewById<Space?>(R.id.hspace)
                    // Change constraints programmatically
                    spaceElement?.let {
                        val constraintSet = ConstraintSet()
                        // Cloning copies the layout's current constraints, so only the connections
                        // set below are changed when the set is applied.
                        constraintSet.clone(parentLayout)

                        // Place image and text on either side of the spacer
                        if (programTeaser.isRestricted) {
                            constraintSet.connect(textView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                            constraintSet.connect(textView.id, ConstraintSet.END, spaceElement.id, ConstraintSet.START)

                            constraintSet.connect(imageView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                            constraintSet.connect(imageView.id, ConstraintSet.START, spaceElement.id, ConstraintSet.END)
                        } else {
                            constraintSet.connect(textView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                            constraintSet.connect(textView.id, ConstraintSet.START, spaceElement.id, ConstraintSet.END)

                            constraintSet.connect(imageView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                            constraintSet.connect(imageView.id, ConstraintSet.END, spaceElement.id, ConstraintSet.START)
                        }

                        // Apply the constraints
                        constraintSet.applyTo(parentLayout)
                    }
                }
            }
        }

        // Compact top and stage teasers also get the orientation-dependent layout on every bind,
        // not only after a configuration change.
        if (isCompact &&
            teaser?.let { isTopOrStage(it) } == true
        ) {
            applyResponsiveLayout()
        }
    }

    /**
     * Clips the progress bar to a rectangle with rounded corners. The top edge sits at minus the
     * radius, so the top corners fall outside the view and only the bottom corners look rounded.
     * The width and height come from the bar, not from the view argument.
     */
    class ClipOutlineProvider(val radius: Float, val bar: ProgressBar) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, -radius.toInt(), bar.width, bar.height, radius)
        }
    }

    /**
     * Status changes are not handled here. The button status comes from teaser.downloadStatus when
     * binding and on percentage updates.
     */
    override fun onDownloadStatusChanged(programId: String, downloadStatus: ArteVideoDownloadStatus) {
    }

    /**
     * Only updates for this teaser's programId are applied. The status shown comes from the stored
     * teaser, while the callback only supplies the percentage. In selection mode the button stays
     * hidden.
     */
    override fun onDownloadPercentageChanged(programId: String, percentage: Float) {
        findViewById<DownloadButton>(R.id.download_button)?.let { downloadButton ->
            teaser?.takeIf { it.programId.equals(programId) }?.let { teaser ->
                if (selectionModeIsActive == true) {
                    downloadButton.visibility = View.GONE
                } else {
                    downloadButton.visibility = View.VISIBLE
                    downloadButton.setDownloadProgress(percentage)
                    downloadButton.setDownloadStatus(teaser.downloadStatus)
                }
            }
        }
    }

    /**
     * Stage teasers with a clip URL and clip id open the clip player in fullscreen instead of the
     * normal click. Offline event teasers with a playing clip open that clip at its current
     * position. Everything else goes to the base handler.
     */
    override fun onTeaserClicked(listener: TeaserActionListener?, isOffline: Boolean) {
        // Clips
        val clipUrl = teaser?.clipConfigUrl
        val clipProgramId = teaser?.clipId
        if (teaser?.layoutType == TeaserLayoutType.STAGE && clipUrl != null && clipProgramId != null) {
            // The position is sent in whole seconds, and only while the clip is playing. For
            // example, 12,500ms gives 12. Otherwise -1 is sent.
            val clipSecond = if (clipsPlayerController.player?.isPlaying == true) {
                TimeUnit.MILLISECONDS.toSeconds(clipsPlayerController.player?.currentPosition ?: 0L).toInt()
            } else {
                -1
            }
            // This cast assumes the navigator taken from the host activity is an
            // ActivityNavigator. Any other navigator type throws a ClassCastException here.
            val navigatorMobile = navigator as ActivityNavigator
            val intent = Intent(navigatorMobile.activity, PlayerActivity::class.java)
            intent.putExtra("EXTRA_PROGRAM_ID", clipProgramId)
            intent.putExtra("EXTRA_PLAYER_TYPE", PlayerType.CLIP)
            intent.putExtra("EXTRA_IS_FULLSCREEN", true)
            intent.putExtra("EXTRA_CONFIG_URL", clipUrl)
            intent.putExtra("EXTRA_POSITION", clipSecond)
            navigatorMobile.startIntent(intent)
            return
        }
        if (isOffline && clipsPlayerController.player?.isPlaying == true) {
            val currentTeaser = teaser
            if (currentTeaser != null && currentTeaser.layoutType == TeaserLayoutType.EVENT) {
                val eventClipId = teaser?.clipId
                if (eventClipId != null) {
                    val navigatorMobile = navigator as ActivityNavigator
                    navigatorMobile.openClip(
                        TimeUnit.MILLISECONDS.toSeconds(clipsPlayerController.player?.currentPosition ?: 0L).toInt(),
                        eventClipId,
                    )
                    return
                }
            }
        }
        super.onTeaserClicked(listener, isOffline)
        // End clips
    }

    override fun onDataChanged() {
        clipStartAllowed = true
    }

    /**
     * When the view becomes visible again after a call-to-action tap, the loading state ends, the
     * progress bar is hidden and the saved button label is restored.
     */
    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible && isLoading) {
            isLoading = false
            progress?.gone()
            actionButton?.text = actionButtonText
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        teaser?.let {
            // Teasers that are not top or stage never auto-start a clip on attach, even if
            // onDataChanged set the flag earlier.
            if (!isTopOrStage(it)) {
                clipStartAllowed = false
            }
        }

        // Posts the normal delayed clip start only when starts are allowed and the controller
        // reports a network.
        if (clipStartAllowed &&
            clipsPlayerController.isNetworkAvailable
        ) {
            postClipRunnableIfIdle(clipRunnable)
        }

        // Restart after a configuration change. It plays the existing playableItem, or queues the
        // normal clip start when there is none. postClipRunnableIfIdle checks whether clipRunnable
        // is pending, so this post is skipped when the step above has already queued it.
        if (needsPlaybackRestart) {
            playableItem?.let {
                postClipRunnableIfIdle {
                    playClip()
                }
            } ?: run {
                postClipRunnableIfIdle(clipRunnable)
            }
            needsPlaybackRestart = false
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Update layout when configuration changes
        if (isCompact) {
            teaser?.let {
                if (isTopOrStage(it)) {
                    applyResponsiveLayout()
                    // Restart the clip once the view is attached again
                    needsPlaybackRestart = true
                }
            }
        }
    }

    /**
     * Rearranges the image and text container inside the container ConstraintLayout. It returns
     * without changes when either view is missing or the container is not a ConstraintLayout.
     * Phones in portrait stack the image above the text, and every other case puts them side by
     * side.
     */
    fun applyResponsiveLayout() {
        val image = imageContainer
        val textContainer = titleContainer
        val rootConstraintLayout = container as? ConstraintLayout

        if (image == null || textContainer == null || rootConstraintLayout == null) {
            return
        }

        val constraintSet = ConstraintSet()
        constraintSet.clone(rootConstraintLayout)

        val isLargeTablet = resources.getBoolean(R.bool.isLargeTablet)
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // The teaser text is hidden in every portrait case, large tablets included, and shown
        // otherwise.
        teaserTextView?.visibility = if (isPortrait) View.GONE else View.VISIBLE

        if (!isLargeTablet && isPortrait) {
            // Top = image, Bottom = text/button
            constraintSet.connect(textContainer.id, ConstraintSet.START, rootConstraintLayout.id, ConstraintSet.START)
            constraintSet.connect(textContainer.id, ConstraintSet.TOP, image.id, ConstraintSet.BOTTOM)
            constraintSet.connect(textContainer.id, ConstraintSet.BOTTOM, rootConstraintLayout.id, ConstraintSet.BOTTOM)
            constraintSet.connect(image.id, ConstraintSet.END, rootConstraintLayout.id, ConstraintSet.END)
            constraintSet.connect(image.id, ConstraintSet.BOTTOM, textContainer.id, ConstraintSet.TOP)

            // Update text container dimensions
            val params = textContainer.layoutParams as ConstraintLayout.LayoutParams
            params.apply {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            // The stacked text container gets the layout-dependent minimum height, for example 0
            // for top teasers and the stage dimension for stage teasers.
            textContainer.minimumHeight = titleContainerMinHeight
            textContainer.layoutParams = params

            // Update image container dimensions
            val imageParams = image.layoutParams as ConstraintLayout.LayoutParams
            imageParams.apply {
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
            }
            image.layoutParams = imageParams

            teaserTextView?.visibility = View.GONE
        } else {
            // Image on left, text/button on right
            constraintSet.connect(textContainer.id, ConstraintSet.START, image.id, ConstraintSet.END)
            constraintSet.connect(textContainer.id, ConstraintSet.TOP, image.id, ConstraintSet.TOP)
            constraintSet.connect(textContainer.id, ConstraintSet.BOTTOM, image.id, ConstraintSet.BOTTOM)
            constraintSet.connect(image.id, ConstraintSet.END, textContainer.id, ConstraintSet.START)
            constraintSet.connect(image.id, ConstraintSet.BOTTOM, rootConstraintLayout.id, ConstraintSet.BOTTOM)

            val params = textContainer.layoutParams as ConstraintLayout.LayoutParams
            params.apply {
                // MATCH_CONSTRAINT lets the connections set above define the text container's size
                // instead of its own content.
                height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
            textContainer.minimumHeight = titleContainerMinHeight
            textContainer.layoutParams = params

            val imageParams = image.layoutParams as ConstraintLayout.LayoutParams
            imageParams.apply {
                height = ConstraintLayout.LayoutParams.MATCH_PARENT
                width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            }
            image.layoutParams = imageParams
        }

        // Nothing set on the ConstraintSet takes effect until this call. The layout param changes
        // above were assigned directly to the views.
        constraintSet.applyTo(rootConstraintLayout)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the reminder from re-posting itself after detach. The checkbox listener and the
        // download manager registration are removed for the same reason.
        mainHandler.removeCallbacks(reminderRunnable)
        val checkBox = findViewById<CheckBox?>(R.id.check)
        checkBox?.setOnCheckedChangeListener(null)
        downloadManager?.listeners?.remove(this)

        // Pause the clip on detach
        pauseClipPlayback(false)
    }

    /**
     * When playback becomes ready and should play, the image container hides its player-view
     * placeholder. When playback ends, the stored position and the player are reset to the start
     * and the player view is shown again.
     */
    override fun onStateChanged(playbackState: Int, playWhenReady: Boolean) {
        when {
            // Start playing
            playbackState == Player.STATE_READY && playWhenReady -> {
                imageContainer?.hidePlayerView {}
            }
            // Playback ended
            playbackState == Player.STATE_ENDED -> {
                playableItem?.let {
                    playableItem = PlayableItem.copyWithPosition(it, 0)
                }

                // Seek the clip back to the start
                clipsPlayerController.player?.apply {
                    seekTo(currentMediaItemIndex, 0L)
                }

                imageContainer?.showPlayerView()
            }
        }
    }

    /**
     * Reminder listings show a countdown to endTime plus one minute. For example, with endTime 30
     * minutes ahead: 1,800,000 + 60,000 = 1,860,000ms, which is at least 60,000, so the text is
     * shown and refreshed a minute later. If endTime passed 5 minutes ago, the result is -240,000,
     * so nothing changes and no refresh is posted. Downloaded, expired or offline teasers build a
     * combined size and expiry text instead.
     */
    fun updateReminderText() {
        findViewById<TextView>(R.id.reminder_status)?.let { reminderText ->
            teaser?.let { teaser ->
                val reminderUpdateInterval = TimeUnit.MINUTES.toMillis(1)
                if (teaser.layoutType == TeaserLayoutType.LISTING_REMINDER) {
                    val timeUntilEnd = teaser.endTime - serverTimeProvider.currentMillis() + reminderUpdateInterval
                    // When the countdown drops below one minute, the old text and visibility are
                    // left as they were.
                    if (timeUntilEnd >= reminderUpdateInterval) {
                        reminderText.text = DateTextFormatter.formatTimeLeft(context, timeUntilEnd)
                        reminderText.visibility = View.VISIBLE
                        mainHandler.postDelayed(reminderRunnable, reminderUpdateInterval)
                    }
                } else if (teaser.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_COMPLETED ||
                    teaser.downloadStatus == ArteVideoDownloadStatus.DOWNLOAD_EXPIRED ||
                    teaser.layoutType == TeaserLayoutType.LISTING_OFFLINE
                ) {
                    val reminderString = SpannableStringBuilder()
                    // This is computed from endTime plus one minute. For example, 2 hours ahead
                    // gives 7260000ms, which is 2 hours, so a countdown is shown and refreshed
                    // every minute. Under one minute shows the expired text and stops the updates.
                    // Beyond 72 hours adds nothing and does not re-post.
                    val timeUntilExpirationMillis = teaser.endTime - serverTimeProvider.currentMillis() + reminderUpdateInterval

                    if (teaser.durationMillis > 0) {
                        reminderString.append(
                            FileSizeFormatter.formatSize(FileSizeFormatter.INSTANCE, teaser.durationMillis),
                        )
                    }

                    // toHours truncates. For example, 72 hours 59 minutes gives 72, which still
                    // passes the limit.
                    val teaserAvailabilityHrs = TimeUnit.MILLISECONDS.toHours(timeUntilExpirationMillis)
                    if (teaserAvailabilityHrs <= 72 &&
                        timeUntilExpirationMillis >= reminderUpdateInterval &&
                        teaser.downloadStatus != ArteVideoDownloadStatus.DOWNLOAD_EXPIRED
                    ) {
                        reminderString.append(" | ")
                        reminderString.append(DateTextFormatter.formatTimeLeft(context, timeUntilExpirationMillis))
                        mainHandler.postDelayed(reminderRunnable, reminderUpdateInterval)
                    } else if (timeUntilExpirationMillis < reminderUpdateInterval) {
                        reminderString.append(" | ")
                        reminderString.append(context.getString(R.string.teaser_download_expired))
                        mainHandler.removeCallbacks(reminderRunnable)
                    }
                    // A blank result hides the reminder view and clears its text, so a reused view
                    // does not show stale text.
                    if (!reminderString.isBlank()) {
                        reminderText.visibility = View.VISIBLE
                        reminderText.text = reminderString
                    } else {
                        reminderText.visibility = View.GONE
                        reminderText.text = null
                    }
                }
            }
        }
    }

    // Clips
    fun pauseClipPlayback(force: Boolean) {
        // Only top, event and stage teasers that have a clip are paused here. When no teaser is
        // bound, these checks are skipped.
        teaser?.let {
            if (it.layoutType != TeaserLayoutType.TOPTEASER &&
                it.layoutType != TeaserLayoutType.EVENT &&
                it.layoutType != TeaserLayoutType.STAGE
            ) {
                return
            }
            if (it.clipId.isNullOrEmpty()) return
        }
        // Returns unless the controller's current clip matches this view's URL and teaser id, so
        // one card never pauses another card's clip.
        if (playableItem == null || !clipsPlayerController.isCurrentClip(playableItem?.url, playableItem?.teaserId)) {
            return
        }
        playbackPositionMs = clipsPlayerController.player?.currentPosition ?: 0L
        playableItem = playableItem?.let { PlayableItem.copyWithPosition(it, playbackPositionMs) }
        clipsPlayerController.player?.pause()
        // This view is removed from the player's listeners before playback stops, so it gets no
        // further state callbacks.
        clipsPlayerController.listeners.remove(this)
        stopClipPlayback(force)
    }

    /**
     * Posts task with a 3-second delay, but only when the teaser has a clip id, no player error
     * has occurred and clipRunnable is not already queued on clipHandler. The pending check is
     * always made for clipRunnable, whatever task is passed. Before API 29 the check calls
     * hasCallbacks through reflection and rethrows any failure instead of guessing.
     */
    fun postClipRunnableIfIdle(task: Runnable) {
        val canPlayTeaser = teaser?.let {
            if (it.clipId != null && !exoPlayerErrorOccurred) {
                val handler = clipHandler
                val runnable = clipRunnable
                // Only post when no clip start is pending yet
                val hasPendingClip = if (Build.VERSION.SDK_INT >= 29) {
                    handler.hasCallbacks(runnable)
                } else {
                    try {
                        Handler::class.java.getMethod("hasCallbacks", Runnable::class.java)
                            .invoke(handler, runnable) as Boolean
                    } catch (e: InvocationTargetException) {
                        // Unwraps the exception thrown by the invoked method. Runtime exceptions
                        // and errors are rethrown as they are, and checked causes are wrapped in a
                        // RuntimeException.
                        when (val cause = e.cause) {
                            is RuntimeException -> throw cause
                            is Error -> throw cause
                            else -> throw RuntimeException(cause)
                        }
                    } catch (e: IllegalAccessException) {
                        throw UnsupportedOperationException(
                            "Failed to call Handler.hasCallbacks(), but there is no safe failure mode for this method. Raising exception.",
                            e,
                        )
                    } catch (e: NoSuchMethodException) {
                        throw UnsupportedOperationException(
                            "Failed to call Handler.hasCallbacks(), but there is no safe failure mode for this method. Raising exception.",
                            e,
                        )
                    } catch (e: NullPointerException) {
                        throw UnsupportedOperationException(
                            "Failed to call Handler.hasCallbacks(), but there is no safe failure mode for this method. Raising exception.",
                            e,
                        )
                    }
                }
                !hasPendingClip
            } else {
                false
            }
        } ?: false

        if (canPlayTeaser) {
            clipHandler.postDelayed(task, 3000L)
        }
    }

    companion object {
        /**
         * JvmStatic makes this callable as a static method from Java code as well as from Kotlin.
         */
        @JvmStatic
        fun isTopOrStage(programTeaser: ProgramTeaser): Boolean =
            programTeaser.layoutType == TeaserLayoutType.TOPTEASER || programTeaser.layoutType == TeaserLayoutType.STAGE
    }
}

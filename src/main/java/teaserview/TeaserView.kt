package teaserview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.emac2.EmacLabel
import injection.TvInjector
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLog
import navigation.TeaserNavigator
import teaser.SearchItem
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.R
import tv.arte.plus7.core.ui.extensions.hide
import tv.arte.plus7.core.ui.extensions.show
import tv.arte.plus7.core.ui.playback.ClipPlayer
import tv.arte.plus7.core.ui.teaserview.ClipPlayerViewImpl
import tv.arte.plus7.core.ui.teaserview.TeaserImageView
import tv.arte.plus7.core.ui.teaserview.TeaserUtils

/**
 * Base of the TV teaser cards: [bind] fills the card's views (found by id in the card's layout)
 * from a teaser, the title, genre, badge and image through methods a card may override, and a
 * focused card plays the teaser's clip over its image through the app's clip player. The card
 * takes its preferences, clip player and player repository from the TV app's component.
 */
abstract class TeaserView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr), ClipPlayer.PlayerListener {

    @Inject
    lateinit var preferenceFactory: PreferenceFactory

    @Inject
    lateinit var clipsPlayerController: ClipPlayer

    @Inject
    lateinit var repository: PlayerRepository

    /** The teaser the card shows (null until bound). */
    var teaser: SearchItem? = null

    /** Opens what the card leads to: its teaser's detail, or its program's playback. */
    var navigator: TeaserNavigator? = null

    var imageContainer: TeaserImageView? = null
    var badgeContainer: View? = null
    var badgeImage: ImageView? = null
    var badge: TextView? = null
    var genreStickerLabel: TextView? = null
    var title: TextView? = null
    var subtitle: TextView? = null
    var titleContainer: View? = null
    var progress: ProgressBar? = null
    var showTeaserGradient: Boolean = false
    var exoPlayerErrorOccurred: Boolean = false

    /** The running fetch of the clip's stream; cancelled when the clip stops. */
    protected var clipJob: Job? = null

    /** Square teasers show no badge unless a card turns this off. */
    open val checkSquareTeasers: Boolean = true

    /** Created once, so removeCallbacks always finds the posted clip start. */
    val clipHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    val clipRunnable: Runnable by lazy { Runnable { playClip() } }

    init {
        if (!isInEditMode) {
            (context.applicationContext as? TvInjector)?.component()?.inject(this)
        }
        isFocusable = true
        isFocusableInTouchMode = true
    }

    open fun getSubtitleMaxLines(): Int = 1

    open fun getTitleMaxLines(): Int = 3

    open fun getTitleContainerMinHeight(): Int =
        context.resources.getDimension(R.dimen.teaser_title_container_size).toInt()

    /** The view and teaser a click opens the teaser's detail from (null while no teaser is bound). */
    open fun getOnClickTransitionData(): Pair<View, SearchItem>? = teaser?.let { Pair(this, it) }

    open fun badgeFormatFor(teaserInterface: SearchItem): TeaserUtils.BadgeFormat = TeaserUtils.BadgeFormat.SMALL

    /** Shows [teaser] on the card; a null teaser leaves the card as it was. */
    open fun bind(teaser: SearchItem?) {
        teaser ?: return
        if (this.teaser?.programId != teaser.programId) stopClipPlayback()
        this.teaser = teaser
        imageContainer = findViewById(R.id.big)
        titleContainer = findViewById(R.id.teaser_title_container)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        genreStickerLabel = findViewById(R.id.teaser_label)
        badgeContainer = findViewById(R.id.badgeContainer)
        badge = findViewById(R.id.badge_text)
        badgeImage = findViewById(R.id.badgeImage)
        progress = findViewById(R.id.progress)
        showTeaserGradient = false
        bindTitles(teaser)
        bindGenre(teaser)
        bindBadge(teaser)
        bindImage(teaser)
        bindProgress(teaser)
    }

    private fun bindTitles(teaser: SearchItem) {
        titleContainer?.minimumHeight = getTitleContainerMinHeight()
        title?.apply {
            maxLines = getTitleMaxLines()
            text = teaser.title
            contentDescription = teaser.title
        }
        subtitle?.apply {
            // A blank subtitle leaves its line to the title.
            if (teaser.subtitle.isNullOrBlank()) {
                hide()
            } else {
                maxLines = getSubtitleMaxLines()
                text = teaser.subtitle
                show()
            }
        }
    }

    open fun bindGenre(teaserInterface: SearchItem) {
        genreStickerLabel?.hide()
    }

    open fun bindImage(teaserInterface: SearchItem) {
        imageContainer?.let { TeaserImageView.bindTeaser(it, teaserInterface, showTeaserGradient) }
    }

    /** The teaser's label as a badge: a sticker, its availability (in [badgeFormatFor]) or an action. */
    open fun bindBadge(teaserInterface: SearchItem) {
        badge?.isAllCaps = false
        if (checkSquareTeasers && teaserInterface.layoutType == TeaserLayoutType.SQUARE) {
            badgeContainer?.hide()
            return
        }
        val (state, text) = when (val label = teaserInterface.metadata) {
            is EmacLabel.StickerLabel ->
                label.labelState to (label.label?.takeIf { it.isNotBlank() } ?: context.getString(label.labelState.labelRes))
            is EmacLabel.AvailabilityLabel -> label.labelState to
                if (label.labelState == EmacLabelState.NONE) "" else TeaserUtils.getBadgeText(
                    context, teaserInterface.slug, label.labelState, teaserInterface.language,
                    badgeFormatFor(teaserInterface), label.remainingDays
                )
            is EmacLabel.ActionLabel -> label.labelState to label.label
        }
        if (text.isBlank()) {
            badgeContainer?.hide()
            return
        }
        badge?.text = text
        TeaserUtils.applyLabelState(badgeImage, state)
        badgeContainer?.show()
        showTeaserGradient = true
    }

    private fun bindProgress(teaser: SearchItem) {
        progress?.apply {
            if (teaser.progress > 0) {
                this.progress = teaser.progress
                show()
            } else {
                hide()
            }
        }
    }

    /** Starts the bound teaser's clip over the image once its stream is known. */
    open fun playClip() {
        val clipId = teaser?.clipId ?: return
        val image = imageContainer ?: return
        image.clipPlayerView = ClipPlayerViewImpl()
        TeaserImageView.startPlayerView(image)
        clipJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val language = preferenceFactory.languagePreferences.getLanguage().requestParam
            when (val result = repository.getTrailerClipVideoConfig(language, clipId, true)) {
                is Result2.Success -> {
                    val url = result.data.playerConfig.attributes.streams?.firstOrNull()?.url
                    // A clip stopped while its stream was fetched is not started.
                    if (url != null && isActive) {
                        clipsPlayerController.startPlayback(url, this@TeaserView, false, clipId)
                        clipsPlayerController.player?.let { image.setPlayer(it) }
                    }
                }
                is Result2.Error -> AppLog.log("retrieving video clip failed: ${result.failure}")
            }
        }
    }

    /** Stops a pending or playing clip and shows the image again. */
    open fun stopClipPlayback() {
        clipHandler.removeCallbacks(clipRunnable)
        imageContainer?.removePlayerView()
        exoPlayerErrorOccurred = false
        clipJob?.cancel()
        clipJob = null
    }

    /** Stops the card's clip; [keepState] keeps the player view in place for a restart. */
    open fun release(keepState: Boolean) {
        clipHandler.removeCallbacks(clipRunnable)
        clipJob?.cancel()
        clipJob = null
        if (!keepState) imageContainer?.removePlayerView()
    }

    /** The clip player's state changed ([state] a player state, [status] whether it plays when ready). */
    open fun onSelectionChanged(state: Int, status: Boolean) {}

    final override fun onStateChanged(playbackState: Int, playWhenReady: Boolean) =
        onSelectionChanged(playbackState, playWhenReady)

    final override fun onPlaybackFailed() {
        exoPlayerErrorOccurred = true
        clipsPlayerController.player?.playWhenReady = false
        stopClipPlayback()
    }
}

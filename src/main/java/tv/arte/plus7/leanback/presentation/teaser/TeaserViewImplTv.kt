/*
 * Implements a TV teaser tile that finds a FragmentNavigator from its hosting activity at
 * construction, then adjusts the base TeaserView layout for each layout type: title and subtitle
 * line limits, title container height and badge format. When the tile is clicked, it fades out the
 * label and badge and passes the image and teaser to a shared-element transition, setting a shared
 * duration. Clip previews depend on focus. Selection state 3 with focus runs a callback once the
 * image loads, the window becoming visible while focused schedules the clip runnable after 3 s,
 * and stopClipPlayback cancels the clip job only while focused. Media play keys open the program
 * page for unlocked teasers.
 */
package tv.arte.plus7.leanback.presentation.teaser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.AndroidEntryPoint
import focus.FocusChangeListener
import logging.AppLog
import media.MediaAvailability
import navigation.FragmentNavigator
import teaser.SearchItem
import teaserview.TeaserView
import teaserview.TeaserViewCallback
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.model.emac.EmacModelEnums
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.tracking.crash.CrashHandler
import tv.arte.plus7.core.ui.extensions.hide
import tv.arte.plus7.core.ui.extensions.show
import tv.arte.plus7.core.ui.teaserview.TeaserClickListener
import tv.arte.plus7.core.ui.teaserview.TeaserImageView
import tv.arte.plus7.core.ui.teaserview.TeaserUtils
import tv.arte.plus7.leanback.ArteTvActivity

@AndroidEntryPoint
class TeaserViewImplTv @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    TeaserView(context, attrs, defaultFlags) {
    init {
        // A navigator is only created when an activity is found. Outside edit mode, a missing
        // activity is reported and logged rather than thrown, and navigator is not assigned here.
        if (!isInEditMode) {
            // Walk up the context wrappers to find the hosting FragmentActivity
            var current: Context = context
            var activity: FragmentActivity? = null
            // FragmentActivity is itself a ContextWrapper, so it is matched inside the loop before
            // its baseContext is followed. The loop ends at the first context that is not a
            // wrapper.
            while (current is ContextWrapper) {
                if (current is FragmentActivity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            if (activity != null) {
                navigator = FragmentNavigator(activity)
            } else {
                val error =
                    IllegalStateException("No hosting FragmentActivity found in Context wrapper. TeaserView should only be hosted by a FragmentActivity")
                CrashHandler.report(error)
                AppLog.logError(error)
            }
        }

        setOnFocusChangeListener(FocusChangeListener(this, 1))
    }

    private fun getPlayingString(): String {
        return context.getString(tv.arte.plus7.mobile.R.string.currently_playing)
    }

    override fun onSelectionChanged(state: Int, status: Boolean) {
        // Only state 3 with focus acts, and the callback is deferred until the image has loaded.
        // Nothing happens when imageContainer is null.
        if (state == 3 && hasFocus()) {
            imageContainer?.runWhenLoaded(TeaserViewCallback(this, 0))
        }
    }

    override fun stopClipPlayback() {
        // Cancel the pending clip job only while this item has focus
        if (hasFocus()) {
            clipJob?.cancel()
            clipJob = null
        }

        super.stopClipPlayback()
    }

    override fun bind(teaser: SearchItem?) {
        super.bind(teaser)
        // apply onClick listener and declare as clickable if not Event tile
        teaser?.let {
            setOnClickListener(TeaserClickListener(this))
            // Event tiles still get the click listener but are marked not clickable.
            isClickable = teaser.layoutType != TeaserLayoutType.EVENT
        }
    }

    /**
     * transitionDuration is shared by all instances. It stays 0 until any teaser's click
     * transition data is requested and then stays at 300.
     */
    companion object {
        /**
         * Set when the click transition data of a teaser is requested
         */
        var transitionDuration = 0L
        const val defaultFlags = 0
    }

    /**
     * The fades last 300 ms, the same as transitionDuration. When no teaser is bound, this returns
     * null, but the fades and transition name have already been applied.
     */
    override fun getOnClickTransitionData(): Pair<View, SearchItem>? {
        genreStickerLabel?.let {
            if (it.isVisible) {
                fadeOutView(tv.arte.plus7.mobile.R.id.teaser_label)
            }
        }
        badgeContainer?.let {
            if (it.isVisible) {
                fadeOutView(tv.arte.plus7.mobile.R.id.badge_text)
            }
        }
        transitionDuration = 300L
        val image = this.findViewById<ImageView>(tv.arte.plus7.mobile.R.id.teaser_image_view)
        // The transition name links this image to the matching view in the shared-element
        // transition.
        image.transitionName = context.getString(tv.arte.plus7.mobile.R.string.hero_transition)

        return teaser?.let { Pair(image, it) }
    }

    /**
     * ONAIR, LAST_CHANCE and COMING_SOON give 1 subtitle line, a 3-line title and a fixed minimum
     * title height. Any other type gives 2 subtitle lines, a 4-line title and the base height.
     */
    override fun getSubtitleMaxLines(): Int {
        return when(teaser?.layoutType) {
            TeaserLayoutType.ONAIR -> 1
            TeaserLayoutType.LAST_CHANCE -> 1
            TeaserLayoutType.COMING_SOON -> 1
            else -> 2
        }
    }

    override fun getTitleContainerMinHeight(): Int {
        return when(teaser?.layoutType) {
            TeaserLayoutType.ONAIR -> context.resources.getDimension(tv.arte.plus7.mobile.R.dimen.teaser_title_max_lines_3).toInt()
            TeaserLayoutType.LAST_CHANCE -> context.resources.getDimension(tv.arte.plus7.mobile.R.dimen.teaser_title_max_lines_3).toInt()
            TeaserLayoutType.COMING_SOON -> context.resources.getDimension(tv.arte.plus7.mobile.R.dimen.teaser_title_max_lines_3).toInt()
            else -> super.getTitleContainerMinHeight()
        }
    }

    override fun getTitleMaxLines(): Int {
        return when (teaser?.layoutType) {
            TeaserLayoutType.ONAIR -> 3
            TeaserLayoutType.LAST_CHANCE -> 3
            TeaserLayoutType.COMING_SOON -> 3
            else -> 4
        }
    }

    override fun badgeFormatFor(teaserInterface: SearchItem): TeaserUtils.BadgeFormat {
        // For example, MEDIA gives MEDIUM, EVENT gives LONG, and any unlisted type gives SMALL.
        return when(teaserInterface.layoutType) {
            TeaserLayoutType.EVENT -> TeaserUtils.BadgeFormat.LONG
            TeaserLayoutType.MEDIA -> TeaserUtils.BadgeFormat.MEDIUM
            TeaserLayoutType.LAST_CHANCE -> TeaserUtils.BadgeFormat.LONG
            TeaserLayoutType.COMING_SOON -> TeaserUtils.BadgeFormat.MEDIUM
            TeaserLayoutType.ONAIR -> TeaserUtils.BadgeFormat.LONG
            else -> TeaserUtils.BadgeFormat.SMALL
        }
    }

    override val checkSquareTeasers: Boolean
        get() = false

    override fun release(keepState: Boolean) {
        super.release(keepState)
        // The listener is removed after the base release has run.
        clipsPlayerController.listeners.remove(this)
    }

    override fun bindGenre(teaserInterface: SearchItem) {
        genreStickerLabel?.apply {
            // Returning from inside apply skips hide(). A null or empty genre falls through and
            // hides the label.
            teaserInterface.genre?.let { genre ->
                if (genre.isNotEmpty()) {
                    text = genre
                    show()
                    return
                }
            }
            hide()
        }
    }

    override fun bindImage(teaserInterface: SearchItem) {
        imageContainer?.let { imageContainer ->
            TeaserImageView.bindTeaser(
                teaserImageView = imageContainer,
                teaser = teaserInterface,
                setGradientForeground = showTeaserGradient,
                isTvApp = (context as? ArteTvActivity)?.tvMode == true
            )
        }
    }

    override fun bindBadge(teaserInterface: SearchItem) {
        val availability = teaserInterface.availability
        // Only available, playable, on-air teasers get the currently-playing badge and the
        // gradient. All other teasers use the base badge.
        if (availability is MediaAvailability.Available && availability.isPlayable && teaserInterface.isOnAir) {
            badge?.isAllCaps = false
            if (teaserInterface.isOnAir) {
                badge?.let { badge ->
                    badge.text = getPlayingString()
                    TeaserUtils.applyLabelState(badgeImage, EmacLabelState.VOD)
                }
                badgeContainer?.show()
                showTeaserGradient = true
            }
        } else {
            super.bindBadge(teaserInterface)
        }
    }

    fun fadeOutView(id: Int) {
        // An id that is not found is ignored. Alpha goes back to 1 when the fade ends, so the view
        // shows again when the tile is reused.
        this.findViewById<View>(id)?.apply {
            animate()
                ?.alpha(0f)
                ?.setDuration(300L)
                ?.setListener(AlphaResetListener(this))
        }
    }

    private class AlphaResetListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.alpha = 1f
        }
    }

    fun canPlayVideoClip(): Boolean {
        // This needs a bound teaser, landscape image format, a clip id, a time window that has not
        // ended or a currently-live sticker, and the clip preference, which defaults to true. For
        // example, an ended teaser marked live still qualifies.
        return teaser?.let { teaser ->
            val isValidTimeFrame =
                !teaser.availability.isEnded || teaser.isStickerFlagCurrentlyLive
            // Play only in certain tile format and if current time is in certain time frame
            teaser.imageFormat == EmacModelEnums.ImageFormat.LANDSCAPE && isValidTimeFrame && (teaser.clipId != null) &&
                    preferenceFactory.getSettings().store.sharedPreferences.getBoolean("video.USE_VIDEO_CLIPS", true)
        } == true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY -> {
                // The key is consumed even when the teaser is null or locked, has no programId, or
                // the navigator is not a FragmentNavigator.
                this.teaser?.takeIf { !it.isLocked }?.programId?.let {
                    (navigator as? FragmentNavigator)?.openProgram(it, null)
                }
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (canPlayVideoClip() && hasFocus() && !exoPlayerErrorOccurred) {
            // Only VISIBLE acts. The tile is released with its state kept, and then clipRunnable
            // is posted 3000 ms later.
            when (visibility) {
                VISIBLE -> {
                    release(true)
                    clipHandler.postDelayed(clipRunnable, 3000L)
                }
            }
        }
    }
}

/*
 * Binds a ProgramTeaser to a teaser card's optional child views (title, subtitle, progress bar,
 * badge, image) and can play a short clip preview inside the image container. Subclasses assign
 * the nullable view fields, and each update method skips views that are missing through safe
 * calls. Clip preview runs from clipRunnable on clipHandler to playClip, which attaches a
 * ClipPlayerViewImpl and launches a coroutine asking clipsPlayerController to start playback with
 * this view as listener. stopClipPlayback and onPlaybackFailed undo that. updateTitles sets
 * initial line limits, then a one-shot SubtitleLayoutListener corrects the subtitle once the
 * title's real line count is known after layout.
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
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import androidx.core.content.ContextCompat

import kotlin.LazyThreadSafetyMode

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.emac2.EmacLabel
import app.program.ProgramTeaser
import tv.arte.plus7.core.data.domain.model.emac.EmacLabelState
import tv.arte.plus7.core.data.repository.player.PlayerRepository
import tv.arte.plus7.core.model.teaser.TeaserLayoutType
import tv.arte.plus7.core.ui.R
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible
import tv.arte.plus7.core.ui.playback.ClipPlayer

abstract class BaseTeaserView2(
   context: Context,
   attrs: AttributeSet?,
   defStyleAttr: Int
) : BaseTeaserView(context, attrs, defStyleAttr), ClipPlayer.PlayerListener {
   /**
    * Read once at construction from a boolean resource. It selects the MEDIUM or SMALL badge
    * format and the larger subtitle line table in SubtitleLayoutListener.
    */
   @JvmField
   val isCompact = resources.getBoolean(R.bool.larger_then_6)

   @JvmField
   var label: TextView? = null

   var title: TextView? = null

   var subtitle: TextView? = null

   var container: View? = null

   @JvmField
   var clickArea: View? = null

   var titleContainer: View? = null

   var progress: ProgressBar? = null

   @JvmField
   var actionButton: AppCompatButton? = null

   /**
    * updateBadge sets this to true whenever one of its label branches runs, and updateImage reads
    * it. Call updateBadge before updateImage so the gradient matches the current badge; nothing in
    * this class sets it back to false.
    */
   var showTeaserGradient: Boolean = false

   /**
    * Coroutine launched by playClip; stopClipPlayback cancels it and clears the reference.
    */
   private var clipJob: Job? = null

   /**
    * Set by onPlaybackFailed and cleared by stopClipPlayback.
    */
   @Suppress("PropertyName")
   var exoPlayerErrorOccurred: Boolean = false

   var imageContainer: TeaserImageView? = null

   var badgeContainer: View? = null

   var badgeImage: ImageView? = null

   var badge: TextView? = null

   var genreStickerLabel: TextView? = null

   /**
    * Supplies url and teaserId to playClip; when null, the coroutine launches but starts nothing.
    */
   var playableItem: PlayableItem? = null

   /**
    * NONE mode skips locking, since these values are resolved on first use from the view's own
    * thread.
    */
   private val blackColor: Int by lazy(LazyThreadSafetyMode.NONE) {
      ContextCompat.getColor(context, R.color.black)
   }

   private val whiteColor: Int by lazy(LazyThreadSafetyMode.NONE) {
      ContextCompat.getColor(context, R.color.white)
   }

   /**
    * Each ripple drawable is loaded once per view and reused by applyBackground as the container
    * foreground.
    */
   private val whiteTeaserRipple: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
      ContextCompat.getDrawable(context, R.drawable.bg_ripple_2px_dark)
   }

   private val darkTeaserRipple: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
      ContextCompat.getDrawable(context, R.drawable.bg_ripple_2px_light)
   }

   /**
    * When true, updateBadge hides the badge on SQUARE layouts before looking at the label.
    */
   open val checkSquareTeasers: Boolean = true

   /**
    * Base subtitle line count that larger title-based values are added to. For example, with the
    * default 1 and a one-line title on a non-landscape layout, the subtitle gets 2 lines.
    */
   open val subtitleMaxLines: Int = 1

   /**
    * Used by updateTitles only when no separate subtitle is shown. LANDSCAPE_MAX and LANDSCAPE_BIG
    * override it with 3.
    */
   open val titleMaxLines: Int = 3

   /**
    * Resolved from a dimension resource on every access and truncated to Int.
    */
   open val titleContainerMinHeight: Int
      get() = context.resources.getDimension(2131166435).toInt()

   /**
    * Gives the subtitle more lines the fewer lines the title uses. On LANDSCAPE_MAX with base 1, a
    * one-line title gives 3 and a two-line title gives 2; elsewhere, only a one-line title adds 1.
    * Before the title is laid out, lineCount is 0, so the base applies until
    * SubtitleLayoutListener runs.
    */
   private fun setSubtitleMaxLines(type: TeaserLayoutType) {
      if (type == TeaserLayoutType.LANDSCAPE_MAX) {
         subtitle?.maxLines = when {
            title?.lineCount == 1 -> subtitleMaxLines + 2
            title?.lineCount == 2 -> subtitleMaxLines + 1
            else -> subtitleMaxLines
         }
         return
      }
      subtitle?.maxLines = when {
         title?.lineCount == 1 -> subtitleMaxLines + 1
         else -> subtitleMaxLines
      }
   }

   /**
    * Fixed limits of 3 or 2 that ignore titleMaxLines, used when a subtitle is shown alongside the
    * title.
    */
   private fun setTitleMaxLines(type: TeaserLayoutType) {
      if (type == TeaserLayoutType.LANDSCAPE_MAX) {
         title?.maxLines = 3
         return
      }
      title?.maxLines = 2
   }

   /**
    * PlayerListener callback that pauses the shared player, then tears down the clip with the
    * showPlayerView branch. clipsPlayerController must already be assigned.
    */
   final override fun onPlaybackFailed() {
      exoPlayerErrorOccurred = true
      clipsPlayerController.player?.playWhenReady = false
      stopClipPlayback(true)
   }

   /**
    * Does nothing without an imageContainer. If no lifecycle owner is found, the player view is
    * still attached but clipJob stays null and no playback starts.
    */
   open fun playClip() {
      imageContainer?.let {
         it.clipPlayerView = ClipPlayerViewImpl()
         TeaserImageView.startPlayerView(it)
         clipJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            playableItem?.let { item -> clipsPlayerController.startPlayback(item.url, this@BaseTeaserView2, teaserId = item.teaserId) }
         }
      }
   }

   /**
    * Removes any pending clipRunnable first, so a delayed start cannot fire after the stop. `show`
    * picks showPlayerView or removePlayerView. Cancelling the job drops a startPlayback call that
    * has not yet run.
    */
   fun stopClipPlayback(show: Boolean) {
      clipHandler.removeCallbacks(clipRunnable)
      imageContainer?.apply {
         if (show) showPlayerView() else removePlayerView()
      }
      exoPlayerErrorOccurred = false
      clipJob?.cancel(null)
      clipJob = null
   }

   /**
    * Must be assigned before playClip's coroutine runs or onPlaybackFailed is called; otherwise
    * access throws.
    */
   lateinit var clipsPlayerController: ClipPlayer

   lateinit var repository: PlayerRepository

   var selectionModeIsActive = false

   var teaserLongClickListener: TeaserContextMenuListener? = null

   var externalTeaserViewClickListener: TeaserActionListener? = null

   /**
    * Rebinds the current teaser's image for the new configuration before the superclass handles
    * the change.
    */
   override fun onConfigurationChanged(newConfig: Configuration) {
      teaser?.let { updateImage(it) }
      super.onConfigurationChanged(newConfig)
   }

   /**
    * Touches only the progress bar. A concert teaser gets the primary progress drawable; any other
    * teaser gets the default one.
    */
   override fun updateTeaser(teaser: ProgramTeaser?) {
      (progress)?.apply {
         // Don't show a progress bar for watched or for highlighted teasers
         if (teaser == null || teaser.progress == 0 || teaser.isWatched || teaser.isHighlighted) {
            visibility = View.GONE
         } else {
            visibility = View.VISIBLE
            this.progress = teaser.progress
            progressDrawable = ContextCompat.getDrawable(
               context, if (teaser.isConcert) R.drawable.progressbar_teaser_primary else R.drawable.progressbar_teaser_default
            )
         }
      }
   }

   /**
    * STAGE and TOPTEASER keep their own look. backgroundColor holds a drawable resource id, and 0
    * leaves colors and ripples untouched. The broadcasting-link background gets black text; any
    * other background gets white text. EVENT layouts get no ripple foreground.
    */
   open fun applyBackground(teaser: ProgramTeaser) {
      if (teaser.layoutType == TeaserLayoutType.STAGE || teaser.layoutType == TeaserLayoutType.TOPTEASER) return
      teaser.backgroundColor.takeIf { it != 0 }?.let { backgroundColor ->
         container?.background = ContextCompat.getDrawable(context, backgroundColor)
         when (backgroundColor) {
            R.drawable.broadcasting_link_teaser_bg_color -> {
               title?.setTextColor(blackColor)
               subtitle?.setTextColor(blackColor)
               container?.foreground = if (teaser.layoutType != TeaserLayoutType.EVENT) whiteTeaserRipple else null
            }
            else -> {
               title?.setTextColor(whiteColor)
               subtitle?.setTextColor(whiteColor)
               container?.foreground = if (teaser.layoutType != TeaserLayoutType.EVENT) darkTeaserRipple else null
            }
         }
      }
   }

   /**
    * Requests the gradient when a badge set showTeaserGradient or selection mode is active. Locked
    * teasers take their content description from the title.
    */
   @Suppress("NestedBlockDepth")
   open fun updateImage(teaser: ProgramTeaser) {
      imageContainer?.apply {
         TeaserImageView.bindTeaser(this, teaser, showTeaserGradient || selectionModeIsActive)
         if (teaser.isLocked) {
            contentDescription = teaser.title
         }
      }
   }

   /**
    * Caps and selection state are reset first so a rebound view keeps none from its previous
    * teaser. A watched teaser is shown as a TV_LIVE sticker with empty text. SQUARE layouts and
    * NONE availability return before showTeaserGradient is touched.
    */
   @Suppress("CyclomaticComplexMethod")
   fun updateBadge(teaser: ProgramTeaser) {
      badge?.isAllCaps = false
      isSelected = false

      val emacLabel: EmacLabel = if (teaser.isWatched) {
         EmacLabel.StickerLabel(EmacLabelState.TV_LIVE, "")
      } else {
         teaser.metadata
      }

      if (checkSquareTeasers && teaser.layoutType == TeaserLayoutType.SQUARE) {
         badgeContainer?.gone()
         return
      }

      if (emacLabel is EmacLabel.AvailabilityLabel) {
         if (emacLabel.labelState == EmacLabelState.NONE) {
            badgeContainer?.gone()
            return
         }
      }

      when (emacLabel) {
         is EmacLabel.StickerLabel -> {
            val (labelState, labelString) = emacLabel
            // TV_LIVE shows caps text and hides the genre sticker. isSelected is set only when
            // touch exploration is off.
            if (labelState == EmacLabelState.TV_LIVE) {
               badge?.isAllCaps = true
               this.teaser?.isDownloadable = true
               genreStickerLabel?.gone()
               val accessibilityManager = context?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?
               if (accessibilityManager?.isTouchExplorationEnabled != true) {
                  isSelected = true
               }
            }
            badge?.apply {
               // A null or blank sticker text falls back to the label state's string resource.
               text = if (labelString.isNullOrBlank()) resources.getString(labelState.labelRes) else labelString
            }
            TeaserUtils.applyLabelState(badgeImage, labelState)
            badgeContainer?.visible()
            showTeaserGradient = true
         }
         is EmacLabel.AvailabilityLabel -> {
            val (labelState, remainingDays) = emacLabel
            // A VOD state or any editorial sticker suppresses the availability badge, and the
            // gradient is left unchanged.
            if (labelState == EmacLabelState.VOD || (!teaser.editorialStickerLabel.isNullOrEmpty())) {
               badgeContainer?.gone()
               return
            }

            // STAGE and TOPTEASER use LONG. Other layouts use MEDIUM when isCompact is true and
            // SMALL otherwise.
            val labelFormat = when (teaser.layoutType) {
               TeaserLayoutType.STAGE, TeaserLayoutType.TOPTEASER -> TeaserUtils.BadgeFormat.LONG
               else -> if (isCompact) TeaserUtils.BadgeFormat.MEDIUM else TeaserUtils.BadgeFormat.SMALL
            }
            val labelText = TeaserUtils.getBadgeText(
               context,
               teaser.slug,
               labelState,
               teaser.language,
               labelFormat,
               remainingDays
            )
            TeaserUtils.applyLabelState(badgeImage, labelState)
            // Blank text hides the container, but the badge image state and the gradient flag are
            // still applied.
            if (labelText.isNotBlank()) {
               badge?.text = labelText
               badgeContainer?.visible()
            } else {
               badgeContainer?.gone()
            }
            showTeaserGradient = true
         }
         is EmacLabel.ActionLabel -> {
            badge?.text = emacLabel.label
            TeaserUtils.applyLabelState(badgeImage, emacLabel.labelState)
            badgeContainer?.visible()
            showTeaserGradient = true
         }
      }
   }

   /**
    * Locked teasers hide the whole title block. Without a subtitle, or on
    * LANDSCAPE_BIG_WITH_SUBTITLE, one text view is used: that layout shows a non-blank subtitle in
    * the title slot, and the content description stays the title.
    */
   open fun updateTitles(teaser: ProgramTeaser) {
      if (teaser.isLocked) {
         titleContainer?.gone()
         return
      }
      titleContainer?.visible()

      title?.apply {
         if (teaser.subtitle.isNullOrBlank() || teaser.layoutType == TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE) {
            maxLines = when (teaser.layoutType) {
               TeaserLayoutType.LANDSCAPE_MAX, TeaserLayoutType.LANDSCAPE_BIG -> 3
               else -> titleMaxLines
            }
            subtitle?.gone()
            text = when (teaser.layoutType) {
               TeaserLayoutType.LANDSCAPE_BIG_WITH_SUBTITLE -> {
                  teaser.subtitle?.takeIf {
                     it.isNotBlank()
                  } ?: teaser.title
               }
               else -> teaser.title
            }
            contentDescription = teaser.title
            visible()
         } else {
            // Line limits are set from whatever lineCount the title had before this text; the
            // listener below recomputes the subtitle limit after layout.
            setTitleMaxLines(teaser.layoutType)
            text = teaser.title
            visible()

            subtitle?.apply {
               visible()
               setSubtitleMaxLines(teaser.layoutType)
               text = teaser.subtitle
            }
            // Each call adds a new listener, which removes itself on its first layout pass.
            viewTreeObserver?.addOnGlobalLayoutListener(
               SubtitleLayoutListener(
                  view = this, teaser = teaser, teaserView = this@BaseTeaserView2
               )
            )
         }
      }
   }

   class SubtitleLayoutListener(
      private val view: TextView,
      private val teaser: ProgramTeaser,
      private val teaserView: BaseTeaserView2
   ) : ViewTreeObserver.OnGlobalLayoutListener {

      /**
       * Removed before anything else so later layout passes do not reapply the limits.
       */
      override fun onGlobalLayout() {
         view.viewTreeObserver.removeOnGlobalLayoutListener(this)
         when (teaser.layoutType) {
            TeaserLayoutType.LANDSCAPE_MAX, TeaserLayoutType.LANDSCAPE_BIG -> {
               if (teaserView.isCompact) {
                  // A missing title gives a null lineCount, which falls into the branch that hides
                  // the subtitle.
                  when (teaserView.title?.lineCount) {
                     1 -> {
                        teaserView.subtitle?.maxLines = 3
                     }
                     2 -> {
                        teaserView.subtitle?.maxLines = 2
                     }
                     3 -> {
                        teaserView.subtitle?.maxLines = 1
                     }
                     else -> {
                        teaserView.subtitle?.gone()
                     }
                  }
               } else {
                  when (teaserView.title?.lineCount) {
                     1 -> {
                        teaserView.subtitle?.maxLines = 2
                     }
                     2 -> {
                        teaserView.subtitle?.maxLines = 1
                     }
                     else -> {
                        teaserView.subtitle?.gone()
                     }
                  }
               }
            }
            TeaserLayoutType.LANDSCAPE_MAX_HERO -> {
               when (teaserView.title?.lineCount) {
                  1 -> {
                     teaserView.subtitle?.maxLines = 3
                  }
                  2 -> {
                     teaserView.subtitle?.maxLines = 2
                  }
                  3 -> {
                     teaserView.subtitle?.maxLines = 1
                  }
                  else -> {
                     teaserView.subtitle?.gone()
                  }
               }
            }
            // HERO_HUERO restyles both text views instead of changing line limits.
            TeaserLayoutType.HERO_HUERO -> {
               view.setTextAppearance(R.style.ArteTheme_Primary_Text2Line_H1)
               teaserView.subtitle?.setTextAppearance(R.style.ArteTheme_Primary_Text2Line_Body)
            }
            else -> {
               // Any other layout only gains a subtitle line when the title fits on one line.
               if (teaserView.title?.lineCount == 1) teaserView.subtitle?.maxLines = teaserView.subtitleMaxLines + 1
            }
         }
      }
   }

   /**
    * Main-looper handler for delayed clip starts. The runnable is a single lazy instance, so
    * removeCallbacks in stopClipPlayback matches any pending post of it.
    */
   val clipHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
   val clipRunnable: Runnable by lazy { Runnable { playClip() } }
}

/*
 * A TV-guide teaser layout that handles its own click and long-click and shows the watch progress
 * of its bound ProgramTeaser. Window visibility drives a LiveData subscription. While the window
 * is visible and tryRefresh(true) succeeds, observePosition watches the progress LiveData for the
 * teaser's programId through a TeaserProgressObserver. Otherwise the subscription is dropped and
 * the progress is cleared. Because observeForever is used, the observer is removed on GONE, on
 * detach and before each new subscription. The injected managers must be set before the window
 * becomes visible.
 */
package tv.arte.plus7.mobile.presentation.teaser

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.auth.AuthManager
import app.navigation.ItemTransitionListener
import app.program.ProgramTeaser
import app.teaser.tvguide.TeaserProgressObserver
import androidx.core.content.ContextCompat
import javax.inject.Inject
import tv.arte.plus7.R
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.ui.teaserview.TeaserContextMenuListener
import tv.arte.plus7.core.ui.teaserview.TeaserDownloadBinder

class TeaserTVGuideViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : BaseTeaserConstraintLayout(context,attrs),
    View.OnClickListener,
    View.OnLongClickListener {

    @Inject
    internal lateinit var userStatusManager: AuthManager

    @Inject
    internal lateinit var videoPositionManager: VideoPositionManager

    /**
     * The LiveData currently observed, or null when there is none. It is kept so the same observer
     * can later be removed from it.
     */
    private var positionObservable: LiveData<*>? = null
    private val positionObserver = TeaserProgressObserver(this, 1)

    lateinit var imageView: ImageView
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var liveLabel: TextView
    lateinit var badgeText: TextView
    /**
     * Nullable, so updateProgress does nothing when no bar is set.
     */
    var progressBar: ProgressBar? = null
    lateinit var playIcon: ImageView
    lateinit var dateText: TextView
    lateinit var moreButton: View

    var label: String? = null

    var teaserModel: ProgramTeaser? = null

    var clickTransitionData: Pair<View, ProgramTeaser>? = null

    var teaserActionListener: ItemTransitionListener? = null

    var longClickListener: TeaserContextMenuListener? = null

    var teaserClickListener: TeaserDownloadBinder? = null

    /**
     * The view is its own click and long-click listener, so onClick and onLongClick below handle
     * both.
     */
    init{
        setOnClickListener(this)
        setOnLongClickListener(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {

        when (visibility) {
            View.GONE -> {
                stopObservingPosition()
            }
            else -> {
                // Any visibility other than GONE, INVISIBLE included, takes this branch. When
                // tryRefresh(true) fails, the bound model's position is set to 0 and
                // updateProgress runs its checks again.
                if (userStatusManager.tryRefresh(true)) {
                    observePosition(teaserModel)
                } else {
                    stopObservingPosition()
                    teaserModel?.run {
                        this.position = 0
                        updateProgress(this)
                    }
                }
            }
        }
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Both listeners may be null, and a null teaserModel is passed through as null.
     */
    override fun onClick(v: View) {
        teaserClickListener?.bindDownload(teaserModel?.teaserImage)
        teaserActionListener?.onItemTransition(teaserModel, clickTransitionData)
    }

    override fun onDetachedFromWindow() {
        stopObservingPosition()
        super.onDetachedFromWindow()
    }

    /**
     * Returns true, which consumes the long click, only when both a teaserModel and a
     * longClickListener are present. Otherwise it returns false.
     */
    override fun onLongClick(v: View): Boolean =
        teaserModel?.let { teaserModel ->
            longClickListener?.let { listener ->
                listener.showContextMenu(teaserModel, v)
                true
            }
        } ?: false

    private fun stopObservingPosition() {
        positionObservable?.run {
            removeObserver(positionObserver)
        }
    }

    fun observePosition(teaserModel: ProgramTeaser?) {
        // The old observable is always detached first. If the new model has no programId,
        // positionObservable stays empty.
        positionObservable?.removeObserver(positionObserver)
        positionObservable = null

        videoPositionManager.run {
            teaserModel?.let { model ->
                model.programId?.let { programId ->
                    positionObservable = getProgressLiveData(programId)
                    positionObservable?.observeForever(positionObserver)
                }
            }
        }

    }


    /**
     * Example: with tryRefresh succeeding, progress 40 and not watched, the bar shows 40 and uses
     * the green drawable only for a concert. Progress 0 or a watched teaser hides the bar.
     */
    internal fun updateProgress(teaser: ProgramTeaser) {
        progressBar?.run {
            when {
                userStatusManager.tryRefresh(true) && teaser.progress != 0 && !teaser.isWatched -> {
                    visibility = View.VISIBLE
                    progress = teaser.progress
                    progressDrawable = ContextCompat.getDrawable(
                        context, when {
                            teaser.isConcert -> R.drawable.bg_video_progress_small_green
                            else -> R.drawable.bg_video_progress_small
                        }
                    )
                }
                else -> {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Programs that can't be played (not yet or no longer available) show a dimmed image.
     */
    fun updateAvailability(teaser: ProgramTeaser) {
        imageView.alpha = if (teaser.isAvailable) 1f else UNAVAILABLE_IMAGE_ALPHA
    }

    companion object {
        const val DEFAULT_INITIAL_POSITION = 0
        private const val UNAVAILABLE_IMAGE_ALPHA = 0.5f
    }

    /**
     * Read once from a boolean resource when the view is constructed.
     */
    val useLongFormat: Boolean = context.resources.getBoolean(R.bool.use_large_layout)


}

/*
 * Base view for a program teaser card that keeps the card's shown viewing progress in step with
 * stored playback positions. While the window is visible and access is allowed, it subscribes a
 * ProgramUpdateObserver to the position LiveData for the teaser's programId. The observer writes
 * progress back into the teaser and calls updateTeaser. Clicks go either to a given listener or to
 * the navigator.
 */
package tv.arte.plus7.core.ui.teaserview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import javax.inject.Inject
import kotlin.Pair
import logging.AppLogger
import app.program.ProgramTeaser
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.navigation.Navigator
import app.auth.AuthManager

abstract class BaseTeaserView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    var teaser: ProgramTeaser? = null
    var navigator: Navigator? = null
    var teaserTrackingClickListener: TeaserDownloadBinder? = null
    @Inject
    lateinit var userStatusManager: AuthManager
    @Inject
    lateinit var videoPositionManager: VideoPositionManager
    @Inject
    lateinit var preferenceFactory: PreferenceFactory
    @Inject
    lateinit var serverTimeProvider: ServerTimeProvider

    // Holds the current subscription so that it can be removed before a new one is made or when
    // the view leaves the window.
    private var positionLiveData: LiveData<*>? = null
    // The same observer instance is passed to observeForever and removeObserver, so removal
    // matches the registration; an observeForever subscription stays active until it is removed
    // explicitly.
    private val observer = ProgramUpdateObserver(this)

    abstract val onClickTransitionData: Pair<View, ProgramTeaser>?

    abstract fun updateTeaser(teaser: ProgramTeaser?)

    // The old source is always unsubscribed first. A new teaser without programId subscribes to
    // nothing.
    fun observePosition(teaser: ProgramTeaser?) {
        positionLiveData?.removeObserver(observer)
        videoPositionManager.run {
            teaser?.programId?.let {
                // distinctUntilChanged stops equal consecutive values from redrawing the teaser
                // again.
                positionLiveData = getProgressLiveData(it).distinctUntilChanged()
                positionLiveData?.observeForever(observer)
            }
        }
    }

    open fun onTeaserClicked(listener: TeaserActionListener? = null, imageClicked: Boolean = false) {
        AppLogger.debug("trackTeaserClick called, trackingClickListener = $teaserTrackingClickListener, trackingData = ${teaser?.teaserImage}")
        teaserTrackingClickListener?.bindDownload(teaser?.teaserImage)

        if (listener != null) {
            teaser?.let {
                // the transition data is still computed, but the listener only receives the teaser
                onClickTransitionData
                listener.onTeaserClick(it)
            }
        } else {
            teaser?.let {
                navigator?.navigateToTeaser(it, onClickTransitionData)
            }
        }
    }

    fun stopObservingPosition() {
        positionLiveData?.removeObserver(observer)
    }

    open fun isAccessAllowed(): Boolean {
        // In the layout editor the access check is skipped and true is returned, so
        // userStatusManager is never touched there.
        return if (isInEditMode) true else userStatusManager.tryRefresh(true)
    }

    override fun onDetachedFromWindow() {
        stopObservingPosition()
        super.onDetachedFromWindow()
    }

    // GONE drops the subscription, and any other visibility subscribes when access is allowed.
    // When access is denied, position is reset to 0 and the teaser is redrawn.
    final override fun onWindowVisibilityChanged(visibility: Int) {
        if (!isInEditMode) {
            if (visibility == GONE) {
                stopObservingPosition()
            } else if (isAccessAllowed()) {
                observePosition(teaser)
            } else {
                stopObservingPosition()
                teaser?.run {
                    position = 0
                    updateTeaser(this)
                }
            }
        }

        // The superclass call runs in every case, edit mode included.
        super.onWindowVisibilityChanged(visibility)
    }
}

/*
 * Runs one of seven tasks chosen by kind, each casting target to its own type. Kind 5 is a
 * repeating progress tick for a playback controller: it reports either wall-clock time or the
 * playback position to the position tracker and server-side tracking, then reposts the
 * controller's updateRunnable on the main handler, so ticking goes on for as long as that runnable
 * leads back here.
 */
package app.media

import app.dropdown.DropdownMenuHandler
import app.state.LoadingStateHolder
import app.tracking.PositionTracker
import app.tracking.ServerSideTrackingSupplier
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.ui.playback.PlaybackController
import tv.arte.plus7.mobile.presentation.playback.DefaultTimeBar
import tv.arte.plus7.mobile.presentation.playback.MobilePlayerController

class TaskRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val owner = target as androidx.camera.core.i
                // w is cleared, and any pending v is taken and passed to f while u is held, so f
                // runs inside the lock.
                synchronized(owner.u) {
                    owner.w = null
                    val pending: androidx.camera.core.j_2? = owner.v
                    if (pending != null) {
                        owner.v = null
                        owner.f(pending)
                    }
                }
            }
            1 -> {
                val handler = target as DropdownMenuHandler
                val popupShowing = handler.textView.isPopupShowing
                // handler.popupShowing still holds the previous value while updatePopupState runs;
                // the new value is stored afterwards.
                handler.updatePopupState(popupShowing)
                handler.popupShowing = popupShowing
            }
            2 -> {
                val holder = target as LoadingStateHolder
                holder.pending = false
                holder.loadingState.m(null, false)
                holder.callbacks.cancel(holder.task)
            }
            3 -> {
                val session = target as androidx.media3.session.l_2
                if (session.g.a.e.a() == null) {
                    session.Z0()
                }
            }
            4 -> {
                val job = target as kotlinx.coroutines.j0_2?
                if (job != null) {
                    job.a(null)
                }
            }
            5 -> {
                val controller = target as PlaybackController
                val player: androidx.media3.session.j_2? = controller.player
                // A missing player counts as false and selects the position branch.
                val behavior = if (player != null) player.U0() else false
                val timeBar3: PositionTracker? = controller.playbackControls
                val ssTracking: ServerSideTrackingSupplier = controller.trackSupplier
                val progressTracker: TaskRunnable = controller.updateRunnable
                if (behavior) {
                    // Wall-clock seconds are reported instead of the playback position
                    val inPlace = System.currentTimeMillis()
                    val currentTimeSec = inPlace / 1000
                    timeBar3?.trackPosition(currentTimeSec.toInt())
                    val trackForAnalytics = controller.secondaryLazy.value
                    // The cast throws ClassCastException when secondaryLazy.value is not a Number;
                    // this branch always reposts after 1000 ms.
                    val blinkController = trackForAnalytics as Number
                    ssTracking.track(blinkController.toInt(), currentTimeSec, controller.lastAction == SSTAction.VIDEO_PLAYED)
                    controller.getMainHandler().postDelayed(progressTracker, 1000L)
                } else {
                    val srcDir = controller.getPositionSeconds()
                    // The delay stays 1000 ms unless the controller is playing with player state
                    // 3; then position 12_300 gives 1000 - 300 = 700, while 12_850 leaves 150,
                    // under 200, so 2000 - 850 = 1150 is used.
                    var rightState = 1000L
                    if (controller.player != null && controller.isPlaying()) {
                        val currentPlayer = controller.player
                        if ((currentPlayer?.a() ?: -1) == 3) {
                            // Align the next tick with the next full second, skipping ticks closer than 200 ms
                            val tickTime = 1000L
                            val trackIndex = srcDir % tickTime
                            val remaining = tickTime - trackIndex
                            rightState = remaining
                            if (rightState < 200L) {
                                rightState = 2000L - trackIndex
                            }
                        }
                    }
                    // A negative position skips the reports and the milestone check, but the tick
                    // is still reposted below.
                    if (srcDir >= 0) {
                        controller.lastSeekSeconds = srcDir
                        controller.listenerB?.onPositionChanged()
                        val value = controller.lastSeekSeconds
                        // Only the exact values 10 and 20 lead to onMilestoneReached, and a true
                        // reply clears listenerA on the listener's mediaControllerManager.
                        if (value == 10 || value == 20) {
                            val listener = controller.listenerA
                            if (listener != null && listener.onMilestoneReached(false)) {
                                listener.mediaControllerManager.listenerA = null
                            }
                        }
                        timeBar3?.trackPosition(srcDir)
                        ssTracking.track(0, srcDir.toLong(), controller.lastAction == SSTAction.VIDEO_PLAYED)
                    }
                    val durationSnapshot = controller.getDurationSeconds()
                    // The duration > 0 test keeps a zero or negative duration out of the ratio; 85
                    // of 100 gives exactly 0.85 and triggers, and nothing records the call, so it
                    // repeats on each later tick while playing. Controllers other than
                    // MobilePlayerController throw on the cast.
                    if (durationSnapshot > 0 && srcDir.toFloat() / durationSnapshot >= 0.85f && controller.isPlaying()) {
                        (controller as MobilePlayerController).uiCallback.onPlaybackNearlyComplete()
                    }
                    controller.getMainHandler().postDelayed(progressTracker, rightState)
                }
            }
            else -> {
                val callbackLock = DefaultTimeBar.b0
                (target as DefaultTimeBar).f(false)
            }
        }
    }
}

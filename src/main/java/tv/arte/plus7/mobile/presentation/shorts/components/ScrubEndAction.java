/*
 * Runs when the user finishes scrubbing. It clears the scrubbing state and reports playing true
 * and scrubbing false to the UI callbacks. It then records the current position, tracks a resume,
 * sends VIDEO_PLAYED and restarts the player. ScrubStartAction is its counterpart: it pauses
 * playback and stores the start position in pendingSeekSeconds.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import logging.AppLogger;
import app.cast.session.Player;
import app.tracking.ContentVideoTracker;
import tv.arte.plus7.core.model.serversidetracking.SSTAction;

public final class ScrubEndAction implements Function0 {
    public final MutableState isScrubbing;
    public final Function1 onPlayingChanged;
    public final Function1 onScrubbingChanged;
    public final ShortsPlayerManager playerManager;

    public ScrubEndAction(Function1 onPlayingChanged, Function1 onScrubbingChanged, ShortsPlayerManager playerManager, MutableState isScrubbing) {
        this.onPlayingChanged = onPlayingChanged;
        this.onScrubbingChanged = onScrubbingChanged;
        this.playerManager = playerManager;
        this.isScrubbing = isScrubbing;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(false);
        MutableState scrubbingState = this.isScrubbing;
        // The same Boolean false value is used both for the scrubbing state and for
        // onScrubbingChanged, so the local state and the callback stay in agreement.
        scrubbingState.setValue(valueOf);
        this.onPlayingChanged.invoke(Boolean.valueOf(true));
        this.onScrubbingChanged.invoke(valueOf);
        ShortsPlayerManager shortsPlayerManager = this.playerManager;
        Player player = shortsPlayerManager.player;
        // getCurrentPosition() is divided by 1000 using integer division, so 12345 becomes 12, and
        // that value is recorded in hitQueue.
        long seconds = player.getCurrentPosition() / 1000;
        shortsPlayerManager.hitQueue.record(seconds);
        ContentVideoTracker contentVideoTracker = shortsPlayerManager.trackingHelper;
        // trackingHelper may be null. In that case resume tracking is skipped, but the server-side
        // event and play() still run.
        if (contentVideoTracker != null) {
            contentVideoTracker.trackResume(false);
        }
        shortsPlayerManager.sendSstEvent(SSTAction.VIDEO_PLAYED);
        player.play();
        AppLogger.logger.log("ShortsPlayerManager onScrubbingDone - " + shortsPlayerManager.getTitle());
        return Unit.INSTANCE;
    }
}

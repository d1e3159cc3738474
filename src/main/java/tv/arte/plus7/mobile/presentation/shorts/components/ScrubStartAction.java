/*
 * Runs when the user starts scrubbing. It sets the scrubbing state to true, reports not playing to
 * onPlayingChanged, tracks a pause, sends VIDEO_PAUSED and pauses the player. Finally it stores
 * the current position in pendingSeekSeconds; ScrubEndAction later clears the scrubbing state and
 * resumes playback.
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

public final class ScrubStartAction implements Function0 {
    public final MutableState isScrubbing;
    public final Function1 onPlayingChanged;
    public final ShortsPlayerManager playerManager;

    public ScrubStartAction(Function1 onPlayingChanged, ShortsPlayerManager playerManager, MutableState isScrubbing) {
        this.onPlayingChanged = onPlayingChanged;
        this.playerManager = playerManager;
        this.isScrubbing = isScrubbing;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(true);
        this.isScrubbing.setValue(valueOf);
        this.onPlayingChanged.invoke(Boolean.valueOf(false));
        ShortsPlayerManager shortsPlayerManager = this.playerManager;
        Player player = shortsPlayerManager.player;
        ContentVideoTracker contentVideoTracker = shortsPlayerManager.trackingHelper;
        // Pause tracking runs only when trackingHelper is set. The SST event and the pause run in
        // either case.
        if (contentVideoTracker != null) {
            contentVideoTracker.trackPause(true);
        }
        shortsPlayerManager.sendSstEvent(SSTAction.VIDEO_PAUSED);
        player.pause();
        // The position is read after pause() and integer-divided by 1000, so 59999 gives 59. It is
        // kept boxed in pendingSeekSeconds and included in the log line.
        long seconds = player.getCurrentPosition() / 1000;
        shortsPlayerManager.pendingSeekSeconds = Long.valueOf(seconds);
        AppLogger.Logger logger = AppLogger.logger;
        logger.log("ShortsPlayerManager onScrubbingStarted, previousTimecode = " + seconds + " - " + shortsPlayerManager.getTitle());
        return Unit.INSTANCE;
    }
}

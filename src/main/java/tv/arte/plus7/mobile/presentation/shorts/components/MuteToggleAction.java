package tv.arte.plus7.mobile.presentation.shorts.components;

import functions.Action;
import functions.ComposableFunction2;
import kotlin.Unit;

import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent;
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel;

/**
 * Tracks a mute change, then runs onToggled.
 */
public final class MuteToggleAction implements Action {
    public final Action onToggled;
    public final ShortsViewModel.PlaybackState.PlaybackSuccess playerSession;
    public final ComposableFunction2 trackMuteEvent;
    public final boolean isMuted;

    public MuteToggleAction(boolean isMuted, ComposableFunction2 trackMuteEvent, ShortsViewModel.PlaybackState.PlaybackSuccess playerSession, Action onToggled) {
        this.isMuted = isMuted;
        this.trackMuteEvent = trackMuteEvent;
        this.playerSession = playerSession;
        this.onToggled = onToggled;
    }

    @Override // functions.Action
    public final Object invoke() {
        SSTButtonControlEvent sSTButtonControlEvent;
        boolean muted = this.isMuted;
        // isMuted is the state before the toggle, so a muted player reports UNMUTE and an unmuted
        // one reports MUTE.
        if (muted) {
            sSTButtonControlEvent = SSTButtonControlEvent.UNMUTE;
        } else {
            sSTButtonControlEvent = SSTButtonControlEvent.MUTE;
        }
        // Tracking runs first and reads the stat from playerSession.data, so playerSession must
        // hold data when clicked.
        this.trackMuteEvent.invoke(sSTButtonControlEvent, this.playerSession.data.configAttributes().getStat());
        this.onToggled.invoke();
        return Unit.INSTANCE;
    }
}

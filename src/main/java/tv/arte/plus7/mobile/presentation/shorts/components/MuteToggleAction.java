/*
 * Callback for the mute button that first reports a tracking event and then runs onToggled. The
 * event is chosen from the mute state captured at construction: isMuted true reports UNMUTE and
 * false reports MUTE.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent;
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel;

public final class MuteToggleAction implements Function0 {
    public final Function0 onToggled;
    public final ShortsViewModel.PlaybackState.PlaybackSuccess playerSession;
    public final Function2 trackMuteEvent;
    /**
     * This is the mute state at the moment the callback was created; it is not read again at click
     * time.
     */
    public final boolean isMuted;

    public MuteToggleAction(boolean isMuted, Function2 trackMuteEvent, ShortsViewModel.PlaybackState.PlaybackSuccess playerSession, Function0 onToggled) {
        this.isMuted = isMuted;
        this.trackMuteEvent = trackMuteEvent;
        this.playerSession = playerSession;
        this.onToggled = onToggled;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SSTButtonControlEvent sSTButtonControlEvent;
        boolean muted = this.isMuted;
        if (muted) {
            sSTButtonControlEvent = SSTButtonControlEvent.UNMUTE;
        } else {
            sSTButtonControlEvent = SSTButtonControlEvent.MUTE;
        }
        // trackMuteEvent receives the event and the stat value from the session's
        // configAttributes(), which requires playerSession.data to be present. Tracking always
        // runs before onToggled.
        this.trackMuteEvent.invoke(sSTButtonControlEvent, this.playerSession.data.configAttributes().getStat());
        this.onToggled.invoke();
        return Unit.INSTANCE;
    }
}

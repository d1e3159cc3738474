package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.Action;
import functions.ComposableFunction2;
import kotlin.Unit;

/**
 * Restart lambda for ShortsPlayerControls. It holds the player manager, the mute, play and
 * controls-visibility flags, and three callbacks.
 */
public final class ShortsPlayerControlsCall implements ComposableFunction2 {
    public final boolean isMuted;
    public final boolean isPlaying;
    public final int changed;
    public final ShortsPlayerManager playerManager;
    public final Action onClose;
    public final Action onMute;
    public final Action onPlay;
    public final boolean showControls;

    public ShortsPlayerControlsCall(ShortsPlayerManager playerManager, boolean isMuted, boolean isPlaying, boolean showControls, Action onMute, Action onPlay, Action onClose, int changed) {
        this.playerManager = playerManager;
        this.isMuted = isMuted;
        this.isPlaying = isPlaying;
        this.showControls = showControls;
        this.onMute = onMute;
        this.onPlay = onPlay;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The three Action callbacks run in the order onMute, onPlay, onClose. Swapping them would
        // still compile.
        ShortsPlayerComponentsKt.ShortsPlayerControls(this.playerManager, this.isMuted, this.isPlaying, this.showControls, this.onMute, this.onPlay, this.onClose, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

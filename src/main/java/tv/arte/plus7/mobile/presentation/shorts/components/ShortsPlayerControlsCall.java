/*
 * Captures one ShortsPlayerComponentsKt.ShortsPlayerControls call and replays it with the Composer
 * given to invoke. It stores the player manager, the muted, playing and show-controls flags, the
 * mute, play and close callbacks, and one flag word.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsPlayerControlsCall implements Function2 {
    /**
     * The three booleans are copied at construction, so a replay passes those captured values even
     * if the source state has changed since.
     */
    public final boolean isMuted;
    public final boolean isPlaying;
    public final int changed;
    public final ShortsPlayerManager playerManager;
    public final Function0 onClose;
    public final Function0 onMute;
    public final Function0 onPlay;
    public final boolean showControls;

    public ShortsPlayerControlsCall(ShortsPlayerManager playerManager, boolean isMuted, boolean isPlaying, boolean showControls, Function0 onMute, Function0 onPlay, Function0 onClose, int changed) {
        this.playerManager = playerManager;
        this.isMuted = isMuted;
        this.isPlaying = isPlaying;
        this.showControls = showControls;
        this.onMute = onMute;
        this.onPlay = onPlay;
        this.onClose = onClose;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is set on the stored flag word, so 16 becomes 17, and the result is passed through
        // updateChangedFlags as the last argument.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ShortsPlayerComponentsKt.ShortsPlayerControls(this.playerManager, this.isMuted, this.isPlaying, this.showControls, this.onMute, this.onPlay, this.onClose, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}

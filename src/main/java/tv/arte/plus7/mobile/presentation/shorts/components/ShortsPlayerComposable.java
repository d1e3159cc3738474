/*
 * Restart block for the ShortsPlayer composable. When Compose invokes it with a Composer, it runs
 * ShortsPlayer again with the player and video URL captured when the block was created.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ShortsPlayerComposable implements Function2 {
    public final ExoPlayer $player;
    public final String $videoUrl;
    public final int $$changed;

    public ShortsPlayerComposable(ExoPlayer player, String videoUrl, int changed) {
        this.$player = player;
        this.$videoUrl = videoUrl;
        this.$$changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The stored mask gets its lowest bit set, which Compose reads as a forced call.
        // updateChangedFlags then normalises the mask before it is passed on.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ShortsPlayerComponentsKt.ShortsPlayer(this.$player, this.$videoUrl, composer, changed);
        return Unit.INSTANCE;
    }
}

/*
 * Captures the enabled flag and both callbacks of an OverrideSwitchSection call and replays them
 * when Compose invokes it with a Composer.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// Recomposes the override switch section with the captured arguments.
public final class VideoDebugToggleLambda implements Function2 {
    public final boolean enabled;
    public final Function1 onChange;
    public final Function1 onToggle;
    public final int changedFlags;

    /**
     * onToggle comes before onChange here and in the call, while the fields list onChange first.
     */
    public VideoDebugToggleLambda(boolean enabled, Function1 onToggle, Function1 onChange, int changedFlags) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Example: captured flags 4 become 5 before updateChangedFlags; the invoke argument plays
        // no part.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoDebugScreenKt.OverrideSwitchSection(this.enabled, this.onToggle, this.onChange, composer, b);
        return Unit.INSTANCE;
    }
}

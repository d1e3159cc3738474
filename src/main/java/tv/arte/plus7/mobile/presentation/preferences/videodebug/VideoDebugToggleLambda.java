package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import callback.ComposableFunction2;
import callback.ValueCallback;

// Recomposes the override switch section with the captured arguments.
public final class VideoDebugToggleLambda implements ComposableFunction2 {
    public final boolean enabled;
    public final ValueCallback onChange;
    public final ValueCallback onToggle;
    public final int changedFlags;

    /**
     * The constructor takes onToggle before onChange, the same order OverrideSwitchSection
     * receives them. Both are ValueCallback, so a swap would still compile.
     */
    public VideoDebugToggleLambda(boolean enabled, ValueCallback onToggle, ValueCallback onChange, int changedFlags) {
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is always set on the captured flags, for example 2 becomes 3. The incoming flags
        // are discarded.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoDebugScreenKt.OverrideSwitchSection(this.enabled, this.onToggle, this.onChange, composer, b);
        return Unit.INSTANCE;
    }
}

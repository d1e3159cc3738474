/*
 * Captures the arguments of a CustomUrlSection call and replays them when Compose invokes it with
 * a Composer. The changed argument is unboxed but otherwise unused.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// Recomposes the custom url section with the captured arguments.
public final class VideoDebugFieldLambda implements Function2 {
    public final boolean enabled;
    public final String label;
    public final Function1 onChange;
    public final Function1 onClick;
    public final int changedFlags;

    /**
     * The parameter order (label, onChange, enabled, onClick) matches the CustomUrlSection call,
     * not the field order.
     */
    public VideoDebugFieldLambda(String label, Function1 onChange, boolean enabled, Function1 onClick, int changedFlags) {
        this.label = label;
        this.onChange = onChange;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest flag bit, so 4 becomes 5, before passing the value through
        // updateChangedFlags.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoDebugScreenKt.CustomUrlSection(this.label, this.onChange, this.enabled, this.onClick, composer, b);
        return Unit.INSTANCE;
    }
}

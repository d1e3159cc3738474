/*
 * Captures the list, enabled flag and change callback of a SelectionListSection call and replays
 * them when Compose invokes it with a Composer. The changed argument is ignored.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// Recomposes the selection list section with the captured arguments.
public final class VideoDebugListLambda implements Function2 {
    public final boolean enabled;
    public final List items;
    public final Function1 onChange;
    public final int changedFlags;

    public VideoDebugListLambda(List items, boolean enabled, Function1 onChange, int changedFlags) {
        this.items = items;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the captured flags, so 0 becomes 1, before updateChangedFlags.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Passes the list reference stored at construction, not a copy.
        VideoDebugScreenKt.SelectionListSection(this.items, this.enabled, this.onChange, composer, b);
        return Unit.INSTANCE;
    }
}

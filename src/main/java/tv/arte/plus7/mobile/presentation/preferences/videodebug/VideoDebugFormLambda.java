/*
 * Captures nine arguments of a StreamTestSection call plus the flags and replays them whenever
 * Compose invokes it with a Composer. The changed argument passed to invoke is never read, and the
 * flags always come from changedFlags with the lowest bit set.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// Recomposes the stream test section with the captured arguments.
public final class VideoDebugFormLambda implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final List items;
    public final Function1 onAction;
    public final Function1 onLeft;
    public final Function1 onRight;
    public final Function1 onSelect;
    public final String subtitle;
    public final String title;
    public final int changedFlags;

    /**
     * Parameters come in the same order as StreamTestSection's arguments, so keep both in step
     * when one changes.
     */
    public VideoDebugFormLambda(Modifier modifier, boolean enabled, String title, String subtitle, List items, Function1 onSelect, Function1 onAction, Function1 onLeft, Function1 onRight, int changedFlags) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.onLeft = onLeft;
        this.onRight = onRight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Example: captured flags 8 become 9 before updateChangedFlags.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // Copying fields to locals has no effect on the call and only shortens the argument list.
        String subtitle = this.subtitle;
        List items = this.items;
        Function1 onSelect = this.onSelect;
        Function1 onAction = this.onAction;
        Function1 onLeft = this.onLeft;
        VideoDebugScreenKt.StreamTestSection(this.modifier, this.enabled, this.title, subtitle, items, onSelect, onAction, onLeft, this.onRight, composer, b);
        return Unit.INSTANCE;
    }
}

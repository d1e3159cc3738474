/*
 * Captures the modifier, click callback and enabled flag of a ClickableIcon call and replays them
 * when Compose invokes it with a Composer.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

// Recomposes the clickable icon with the captured arguments.
public final class VideoDebugModifierLambda implements Function2 {
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    /**
     * changedFlags comes first here, unlike the field order and the ClickableIcon call.
     */
    public VideoDebugModifierLambda(int changedFlags, Modifier modifier, Function0 onClick, boolean enabled) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Example: flags 2 become 3 before updateChangedFlags.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // A constant 0 follows the derived flags and is not taken from any captured field.
        VideoDebugScreenKt.ClickableIcon(this.modifier, this.onClick, this.enabled, composer, b, 0);
        return Unit.INSTANCE;
    }
}

/*
 * Keeps one set of arguments for ButtonComponentsKt.ClickableLabel and replays that call each time
 * the Compose runtime invokes it with a Composer. The constructor stores every argument in a final
 * field, so every replay passes the same modifier, text, enabled state, arrangement and click
 * handler. Only the Composer and the recomputed changed flags come from the invocation.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonComponentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final boolean enabled;
    public final L_2 arrangement;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Field order here need not match the callee's parameter order, since invoke names each field
     * explicitly when it calls ClickableLabel.
     */
    public ButtonComponentLambda(androidx.compose.ui.Modifier modifier, String text, boolean enabled, L_2 arrangement, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.arrangement = arrangement;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments.
    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Number) changed).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags runs, so the replay
        // carries that bit whatever the first caller passed; defaultFlags is forwarded exactly as
        // stored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        ButtonComponentsKt.ClickableLabel(this.modifier, this.text, this.enabled, this.arrangement, onClick, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}

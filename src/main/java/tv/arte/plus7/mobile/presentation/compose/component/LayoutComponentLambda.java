/*
 * Keeps the arguments for ButtonComponentsKt.ClickableContainer, including a child content lambda,
 * and replays that call when the Compose runtime invokes it with a Composer. The click handler
 * comes first in both the constructor and the call. The content object is passed on by reference,
 * so each replay hands the container the same ComposableLambdaImpl. Whatever that lambda draws is
 * what the container shows.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LayoutComponentLambda implements Function2 {
    public final Function0 onClick;
    public final androidx.compose.ui.Modifier modifier;
    public final L_2 arrangement;
    public final androidx.compose.foundation.layout.d_2.e_2 horizontalArrangement;
    public final androidx.compose.ui.b_2.c_2 alignment;
    /**
     * Held as the concrete ComposableLambdaImpl type rather than a general function, and passed
     * unchanged as the container's child content on every replay.
     */
    public final ComposableLambdaImpl content;
    public final int changedFlags;
    public final int defaultFlags;

    public LayoutComponentLambda(Function0 onClick, androidx.compose.ui.Modifier modifier, L_2 arrangement, androidx.compose.foundation.layout.d_2.e_2 horizontalArrangement, androidx.compose.ui.b_2.c_2 alignment, ComposableLambdaImpl content, int changedFlags, int defaultFlags) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.arrangement = arrangement;
        this.horizontalArrangement = horizontalArrangement;
        this.alignment = alignment;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments.
    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Number) changed).intValue();
        // Only the changed flags are recomputed, by setting their lowest bit and passing them
        // through updateChangedFlags. The default flags keep their stored value, so the parameters
        // that used defaults on the first call still use them.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ComposableLambdaImpl content = this.content;
        int defaultFlags = this.defaultFlags;
        ButtonComponentsKt.ClickableContainer(this.onClick, this.modifier, this.arrangement, this.horizontalArrangement, this.alignment, content, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}

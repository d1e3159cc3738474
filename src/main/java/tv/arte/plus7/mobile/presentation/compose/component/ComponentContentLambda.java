/*
 * Keeps one set of arguments for ButtonComponentsKt.StyledButton and replays that call, with a
 * fresh Composer, each time the Compose runtime invokes it. The text, colors, shape, arrangement
 * and click handler are fixed at construction, so a replay cannot pick up a new colour scheme or
 * shape. To change those, a new instance has to be built.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.e0_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComponentContentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    /**
     * Passed to StyledButton as its third argument, between the text and the shape.
     */
    public final androidx.compose.material3.b_2 colors;
    public final e0_2 shape;
    public final L_2 arrangement;
    public final Function0 onClick;
    public final int changedFlags;
    public final int defaultFlags;

    public ComponentContentLambda(androidx.compose.ui.Modifier modifier, String text, androidx.compose.material3.b_2 colors, e0_2 shape, L_2 arrangement, Function0 onClick, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.text = text;
        this.colors = colors;
        this.shape = shape;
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
        // ORs in the lowest bit before updateChangedFlags: stored flags of 4 become 5, and 5 stays
        // 5. Only the Composer and this result differ from the first call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        ButtonComponentsKt.StyledButton(this.modifier, this.text, this.colors, this.shape, this.arrangement, onClick, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}

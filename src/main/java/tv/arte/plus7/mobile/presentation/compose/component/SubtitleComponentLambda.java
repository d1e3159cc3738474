/*
 * Keeps the arguments for ButtonComponentsKt.TitleWithDescription, which are a title, a subtitle
 * and a selected flag plus layout and click data, and replays that call when invoked with a
 * Composer. Unlike the other button holders, it stores no default flags. The callee takes only the
 * Composer and one changed-flags value after its own arguments.
 */
package tv.arte.plus7.mobile.presentation.compose.component;

import androidx.compose.foundation.layout.L_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SubtitleComponentLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final String text;
    public final String subtitle;
    /**
     * Forwarded as the fourth argument to TitleWithDescription; it is fixed for this instance.
     */
    public final boolean selected;
    public final L_2 arrangement;
    public final Function0 onClick;
    public final int changedFlags;

    public SubtitleComponentLambda(androidx.compose.ui.Modifier modifier, String text, String subtitle, boolean selected, L_2 arrangement, Function0 onClick, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.subtitle = subtitle;
        this.selected = selected;
        this.arrangement = arrangement;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable with the captured arguments.
    @Override
    public Object invoke(Object rawComposer, Object changed) {
        Composer composer = (Composer) rawComposer;
        ((Number) changed).intValue();
        // Stored flags of 0 become 1 here before updateChangedFlags runs.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        L_2 arrangement = this.arrangement;
        Function0 onClick = this.onClick;
        ButtonComponentsKt.TitleWithDescription(this.modifier, this.text, this.subtitle, this.selected, arrangement, onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Captures the text for a CurrentUrlSection call and replays it when Compose invokes this with a
 * Composer. The changed argument is read only to unbox it.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

// Recomposes the current url section with the captured arguments.
public final class VideoDebugTextLambda implements Function2 {
    public final String text;
    public final int changedFlags;

    public VideoDebugTextLambda(String text, int changedFlags) {
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the captured flags first, so 6 becomes 7.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoDebugScreenKt.CurrentUrlSection(this.text, composer, b);
        return Unit.INSTANCE;
    }
}

/*
 * Captures the view model and back callback of a VideoDebugScreen call and replays them when
 * Compose invokes it with a Composer.
 */
package tv.arte.plus7.mobile.presentation.preferences.videodebug;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

// Recomposes the video debug screen with the captured arguments.
public final class VideoDebugViewModelLambda implements Function2 {
    public final Function1 onBack;
    /**
     * Held by reference, so the same view model object is passed on every invoke.
     */
    public final VideoDebugViewModel viewModel;
    public final int changedFlags;

    public VideoDebugViewModelLambda(VideoDebugViewModel viewModel, Function1 onBack, int changedFlags) {
        this.viewModel = viewModel;
        this.onBack = onBack;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of changedFlags, so 0 becomes 1, and ignores the changed value
        // passed to invoke.
        int b = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VideoDebugScreenKt.VideoDebugScreen(this.viewModel, this.onBack, composer, b);
        return Unit.INSTANCE;
    }
}

/*
 * Replays a call to ClipPlayerWrapper with the arguments captured when it was built, so the
 * composable can be run again later with only a Composer. The constructor stores every argument
 * unchanged. invoke ignores its second argument, derives fresh changed flags, and forwards the
 * rest in the constructor's order.
 */
package tv.arte.plus7.core.ui.compose.player;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.teaser2.TeaserClipConfig;

import kotlin.Unit;

public final class PlayerScreenContent implements kotlin.jvm.functions.Function2 {
    public final String $assetId;
    public final kotlin.jvm.functions.Function2 $content;
    public final kotlin.jvm.functions.Function0 $controlsVisible;
    /**
     * Forwarded untouched as the last argument of the replayed call.
     */
    public final int $defaultMask;
    public final androidx.compose.ui.Modifier $modifier;
    public final kotlin.jvm.functions.Function1 $onAction;
    public final ComposableLambdaImpl $overlay;
    public final TeaserClipConfig $playerState;
    public final boolean $showControls;
    /**
     * Changed flags from the original call; invoke adjusts them before passing them on.
     */
    public final int $$changed;

    public PlayerScreenContent(String assetId, boolean showControls, TeaserClipConfig playerState, androidx.compose.ui.Modifier modifier, kotlin.jvm.functions.Function2 content, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 controlsVisible, ComposableLambdaImpl overlay, int changed, int defaultMask) {
        this.$assetId = assetId;
        this.$showControls = showControls;
        this.$playerState = playerState;
        this.$modifier = modifier;
        this.$content = content;
        this.$onAction = onAction;
        this.$controlsVisible = controlsVisible;
        this.$overlay = overlay;
        this.$$changed = changed;
        this.$defaultMask = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The lowest bit is set before normalising with updateChangedFlags, e.g. stored flags 6
        // become 6 | 1 = 7, and only then is the result handed to ClipPlayerWrapper.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaultMask = this.$defaultMask;
        ClipPlayerWrapperKt.ClipPlayerWrapper(this.$assetId, this.$showControls, this.$playerState, this.$modifier, this.$content, this.$onAction, this.$controlsVisible, this.$overlay, composer, updateChangedFlags, defaultMask);
        return Unit.INSTANCE;
    }
}

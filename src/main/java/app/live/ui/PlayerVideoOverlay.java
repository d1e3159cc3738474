/*
 * Composable lambda that shows a live clip player unless recomposition can be skipped. It builds a
 * modifier from the stored ratio and a new TeaserClipConfig. It wraps the caller's content in a
 * ComposableLambdaWrapper registered with the composer. All of this goes to ClipPlayerWrapper
 * together with the live flag, the video loader and the retry callback. Control then runs from the
 * player into the wrapper, which applies its own skip test before calling the content.
 */
package app.live.ui;

import androidx.compose.foundation.layout.U_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.teaser2.TeaserClipConfig;

import tv.arte.plus7.core.model.player.PlayerVideoResult;
import tv.arte.plus7.core.ui.compose.player.ClipPlayerWrapperKt;

public final class PlayerVideoOverlay implements Function2 {
    public final ComposableLambdaImpl $content;
    /**
     * A Kotlin suspend-style loader that takes a string id and resumes with a PlayerVideoResult;
     * it is handed to the player unchanged.
     */
    public final Function2<String, Continuation<? super PlayerVideoResult>, Object> $loadVideo;
    public final boolean $live;
    public final Function0<Unit> $onRetry;
    public final float $ratio;

    public PlayerVideoOverlay(float ratio, boolean live,
                              Function2<String, Continuation<? super PlayerVideoResult>, Object> loadVideo,
                              Function0<Unit> onRetry, ComposableLambdaImpl content) {
        $ratio = ratio;
        $live = live;
        $loadVideo = loadVideo;
        $onRetry = onRetry;
        $content = content;
    }

    @Override
    public final Object invoke(Object obj, Object changedPrim) {
        Composer composer;
        Modifier modifier;
        composer = (Composer) obj;
        // Same skip rule as ComposableLambdaWrapper: low two bits equal 2 and composer.getSkipping() true.
        if ((((Number) changedPrim).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The second call wraps the modifier returned by the first, so the ratio step is
            // applied before the fixed factor.
            modifier = U_2.p(androidx.compose.ui.Modifier.Companion, this.$ratio);
            modifier = androidx.compose.foundation.layout.e_2.a(modifier, 1.7777778F);
            // A fresh config is built on every non-skipped run, not cached in a field.
            TeaserClipConfig config = new TeaserClipConfig(0);

            // The fixed key and the composer go with a new wrapper, so the player gets a
            // ComposableLambdaImpl rather than the raw content.
            ComposableLambdaImpl composableLambda2 = androidx.compose.runtime.internal.a_2.c(
                    272387138,
                    new ComposableLambdaWrapper($content),
                    composer);
            ComposableLambdaImpl composableLambda = composableLambda2;
            String str = "LIVE";
            int i8 = 12582918;
            int i = 32;
            // The "LIVE" id and the two trailing ints are constants, and the sixth argument is
            // always null.
            ClipPlayerWrapperKt.ClipPlayerWrapper(str, $live, config, modifier, $loadVideo, null, $onRetry, composableLambda, composer, i8, i);
        }
        return Unit.INSTANCE;
    }
}

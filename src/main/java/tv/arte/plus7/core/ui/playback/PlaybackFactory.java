/*
 * Chooses what to build by kind. Kind 0 returns a random Integer from -10 to 10 inclusive, since
 * nextInt excludes 11. Any other kind returns a new single-thread executor.
 */
package tv.arte.plus7.core.ui.playback;

import java.util.concurrent.Executors;

import kotlin.random.Random;

public final class PlaybackFactory implements kotlin.jvm.functions.Function0 {
    public final int $kind;

    public PlaybackFactory(int kind) {
        this.$kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                return Integer.valueOf(Random.Default.nextInt(-10, 11));
            default:
                return Executors.newSingleThreadExecutor();
        }
    }
}

/*
 * Each invoke returns a new Mutex that starts unlocked.
 */
package tv.arte.plus7.core.ui.playback;

public final class MutexFactory implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        return kotlinx.coroutines.sync.MutexKt.Mutex(false);
    }
}

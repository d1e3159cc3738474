package tv.arte.plus7.core.ui.playback;

public final class MutexFactory implements m8.a_2 {
    /**
     * Holds no state; every invoke defers to the same factory call.
     */
    @Override
    public final Object invoke() {
        return kotlinx.coroutines.sync.b_2.a();
    }
}

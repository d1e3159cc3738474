package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * runPauseOrOnDisposeEffect() has an empty body, so calling it has no effect.
 */
public final class NoOpLifecycleComposeCallback implements androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult {
    @Override
    public void runPauseOrOnDisposeEffect() {
    }
}

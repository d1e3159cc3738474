package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * a() has an empty body, so calling it has no effect.
 */
public final class NoOpLifecycleComposeCallback implements androidx.lifecycle.compose.d_2 {
    @Override
    public void a() {
    }
}

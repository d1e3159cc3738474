package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Launches the short container coroutine in the given scope.
 */
public final class ShortContainerLaunch implements m8.a_2 {
    /**
     * Each call builds a fresh coroutine body from viewModel, onPlayNow and isActive and hands it
     * to the scope. Nothing here merges repeated calls.
     */
    @Override
    public final Object invoke() {
        kotlinx.coroutines.g_2.b(scope, null, null, new tv.arte.plus7.mobile.presentation.shorts.components.ShortsScreenKt$ShortContainer$3$2$1$3$1$1(viewModel, onPlayNow, isActive, null), 3);
        return kotlin.Unit.INSTANCE;
    }

    public ShortContainerLaunch(kotlinx.coroutines.internal.f_2 scope, tv.arte.plus7.mobile.presentation.shorts.ShortItem viewModel, m8.p_2 onPlayNow, androidx.compose.runtime.MutableState isActive) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onPlayNow = onPlayNow;
        this.isActive = isActive;
    }
    
    public final kotlinx.coroutines.internal.f_2 scope;
    public final tv.arte.plus7.mobile.presentation.shorts.ShortItem viewModel;
    public final m8.p_2 onPlayNow;
    public final androidx.compose.runtime.MutableState isActive;
}

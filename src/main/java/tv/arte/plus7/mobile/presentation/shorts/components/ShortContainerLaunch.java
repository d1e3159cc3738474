/*
 * Zero-argument callback that starts a coroutine in the captured scope and returns Unit at once,
 * without waiting for it. The coroutine body is built from the captured item, onPlayNow and the
 * isActive state, so it sees later changes to isActive because it holds the same MutableState
 * object.
 */
package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * Launches the short container coroutine in the given scope.
 */
public final class ShortContainerLaunch implements kotlin.jvm.functions.Function0 {
    @Override
    public final Object invoke() {
        // EmptyCoroutineContext adds nothing to the scope's own context, and
        // CoroutineStart.DEFAULT schedules the body immediately. Each invoke launches another
        // independent child, nothing here cancels an earlier one, and cancelling scope cancels
        // them all.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new tv.arte.plus7.mobile.presentation.shorts.components.ShortsScreenKt$ShortContainer$3$2$1$3$1$1(viewModel, onPlayNow, isActive, null));
        return kotlin.Unit.INSTANCE;
    }

    public ShortContainerLaunch(kotlinx.coroutines.CoroutineScope scope, tv.arte.plus7.mobile.presentation.shorts.ShortItem viewModel, kotlin.jvm.functions.Function2 onPlayNow, androidx.compose.runtime.MutableState isActive) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.onPlayNow = onPlayNow;
        this.isActive = isActive;
    }
    
    public final kotlinx.coroutines.CoroutineScope scope;
    public final tv.arte.plus7.mobile.presentation.shorts.ShortItem viewModel;
    public final kotlin.jvm.functions.Function2 onPlayNow;
    public final androidx.compose.runtime.MutableState isActive;
}

package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * dispose() takes the observer off the owner's lifecycle. The lifecycle is fetched again on
 * each call.
 */
public final class LifecycleObserverRegistration implements androidx.compose.runtime.DisposableEffectResult {
    @Override
    public void dispose() {
        lifecycleOwner.getLifecycle().removeObserver(observer);
    }

    public LifecycleObserverRegistration(androidx.lifecycle.LifecycleOwner lifecycleOwner, androidx.lifecycle.LifecycleObserver observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }
    
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final androidx.lifecycle.LifecycleObserver observer;
}

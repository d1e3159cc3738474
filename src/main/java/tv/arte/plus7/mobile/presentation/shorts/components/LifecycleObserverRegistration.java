package tv.arte.plus7.mobile.presentation.shorts.components;

/**
 * a() hands the observer to the owner's lifecycle through c. The lifecycle is fetched again on
 * each call.
 */
public final class LifecycleObserverRegistration implements androidx.compose.runtime.B_2 {
    @Override
    public void a() {
        lifecycleOwner.getLifecycle().c(observer);
    }

    public LifecycleObserverRegistration(androidx.lifecycle.u_2 lifecycleOwner, androidx.lifecycle.s_2 observer) {
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
    }
    
    public final androidx.lifecycle.u_2 lifecycleOwner;
    public final androidx.lifecycle.s_2 observer;
}

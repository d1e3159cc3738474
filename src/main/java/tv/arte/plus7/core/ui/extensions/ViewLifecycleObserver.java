package tv.arte.plus7.core.ui.extensions;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;

public final class ViewLifecycleObserver implements s_2 {
    public final FragmentViewBinder<View> $viewHolder;

    public ViewLifecycleObserver(FragmentViewBinder<View> fragmentViewBinder) {
        this.$viewHolder = fragmentViewBinder;
    }

    @Override
    public final void f(u_2 lifecycleOwner, Lifecycle.Event event) {
        // On destroy, the held view is reset to the Uninitialized marker so the destroyed view is
        // no longer referenced.
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.$viewHolder.view = FragmentViewBinder.Uninitialized.INSTANCE;
        }
    }
}

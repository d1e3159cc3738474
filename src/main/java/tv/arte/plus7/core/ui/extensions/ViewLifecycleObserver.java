/*
 * Clears a FragmentViewBinder's held view when the observed lifecycle reaches ON_DESTROY. The view
 * is replaced with the Uninitialized marker, so the binder no longer references the destroyed
 * view. Other events are ignored.
 */
package tv.arte.plus7.core.ui.extensions;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewLifecycleObserver implements LifecycleEventObserver {
    public final FragmentViewBinder<View> $viewHolder;

    public ViewLifecycleObserver(FragmentViewBinder<View> fragmentViewBinder) {
        this.$viewHolder = fragmentViewBinder;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.$viewHolder.view = FragmentViewBinder.Uninitialized.INSTANCE;
        }
    }
}

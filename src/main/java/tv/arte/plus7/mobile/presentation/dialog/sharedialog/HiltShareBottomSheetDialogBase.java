package tv.arte.plus7.mobile.presentation.dialog.sharedialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Share dialog base with the same context, inflater and lazy component handling as the long-press
 * dialog base.
 */
public abstract class HiltShareBottomSheetDialogBase extends BottomSheetDialogFragment implements M7.b_2 {
    public K7.g_2.a_2 componentContextWrapper;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public volatile K7.e_2 componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // super.onAttach(Context) may call onAttach(Activity); the injected flag limits the
        // component lookup to one run.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // Wrong component or dialog types make these casts throw ClassCastException on attach.
            ShareDialogComponent component = (ShareDialogComponent) k();
            ShareBottomSheetDialog dialog = (ShareBottomSheetDialog) this;
            // the component has nothing to inject; only the types are checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        K7.g_2.a_2 wrapper = this.componentContextWrapper;
        // The condition holds only without a wrapper or when K7.e_2.b returns this same activity;
        // the wrapper is never replaced, so attaching to another activity is what the message
        // reports.
        M7.c_2.e(
                wrapper == null || K7.e_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ShareDialogComponent component = (ShareDialogComponent) k();
            ShareBottomSheetDialog dialog = (ShareBottomSheetDialog) this;
            // the component has nothing to inject; only the types are checked
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Null only before any context is known; once contextReady is set, the wrapper is returned
        // even after detach.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return componentContextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object k() {
        // Double-checked locking on the volatile field ensures a single K7.e_2 instance even under
        // concurrent calls.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new K7.e_2(this);
                }
            }
        }
        return componentManager.k();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is made per call, so inflated views see the wrapped context.
        return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Created once; later calls keep the first wrapper and contextReady value.
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = new K7.g_2.a_2(context, this);
            contextReady = G7.a_2.a(super.getContext());
        }
    }
}

package tv.arte.plus7.mobile.presentation.dialog.longpress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog2.AudioSelectionDialog;

/**
 * Dialog base that wraps its context and layout inflater in K7.g_2.a_2 and builds its K7.e_2
 * holder lazily, at most once.
 */
public abstract class HiltLongPressBottomSheetDialogBase<LISTENER> extends AudioSelectionDialog<LISTENER> implements M7.b_2 {
    public K7.g_2.a_2 componentContextWrapper;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public volatile K7.e_2 componentManager;
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        // super.onAttach(Context) may itself call onAttach(Activity), so both overloads check the
        // injected flag and the component lookup runs only once.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            // A component or dialog of the wrong type makes these casts throw ClassCastException
            // on attach.
            LongPressDialogComponent component = (LongPressDialogComponent) k();
            LongPressBottomSheetDialog dialog = (LongPressBottomSheetDialog) this;
            // the component has nothing to inject; only the types are checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        K7.g_2.a_2 wrapper = this.componentContextWrapper;
        // The condition holds only when no wrapper exists yet or K7.e_2.b returns this same
        // activity; the wrapper is never replaced, so attaching to a different activity is what
        // the message reports.
        M7.c_2.e(
                wrapper == null || K7.e_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LongPressDialogComponent component = (LongPressDialogComponent) k();
            LongPressBottomSheetDialog dialog = (LongPressBottomSheetDialog) this;
            // the component has nothing to inject; only the types are checked
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Null only before any context is known; once contextReady is set, the wrapper is returned
        // even after super has dropped its context.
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
        // Double-checked locking: the volatile field and the second check inside the lock mean
        // only one K7.e_2 is ever built, even when threads race.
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
        // A new wrapper is made on every call, so views inflated here see the wrapped context, not
        // the plain one.
        return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Built once from the first available context; later calls leave it and contextReady
        // unchanged.
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = new K7.g_2.a_2(context, this);
            contextReady = G7.a_2.a(super.getContext());
        }
    }
}

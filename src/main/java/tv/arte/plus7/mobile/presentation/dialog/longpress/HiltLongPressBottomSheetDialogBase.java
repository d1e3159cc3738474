package tv.arte.plus7.mobile.presentation.dialog.longpress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.dialog2.AudioSelectionDialog;

/**
 * Dialog base that wraps its context and layout inflater in dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper and builds its dagger.hilt.android.internal.managers.FragmentComponentManager
 * holder lazily, at most once.
 */
public abstract class HiltLongPressBottomSheetDialogBase<LISTENER> extends AudioSelectionDialog<LISTENER> implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public boolean contextReady;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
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
            LongPressDialogComponent component = (LongPressDialogComponent) generatedComponent();
            LongPressBottomSheetDialog dialog = (LongPressBottomSheetDialog) this;
            // the component has nothing to inject; only the types are checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
        // The condition holds only when no wrapper exists yet or dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity returns this same
        // activity; the wrapper is never replaced, so attaching to a different activity is what
        // the message reports.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            LongPressDialogComponent component = (LongPressDialogComponent) generatedComponent();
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field and the second check inside the lock mean
        // only one dagger.hilt.android.internal.managers.FragmentComponentManager is ever built, even when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is made on every call, so views inflated here see the wrapped context, not
        // the plain one.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Built once from the first available context; later calls leave it and contextReady
        // unchanged.
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

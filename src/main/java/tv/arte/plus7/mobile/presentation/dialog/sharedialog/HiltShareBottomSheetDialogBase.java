/*
 * Hilt-style base for the share bottom sheet. It wraps the fragment's context and layout inflater
 * in a FragmentContextWrapper, builds one FragmentComponentManager on demand, and on first attach
 * fetches the generated component as ShareDialogComponent. ensureContextWrapper creates the
 * wrapper once from super.getContext(); getContext returns that wrapper, and both onAttach
 * overloads create it before the component lookup. The injected flag limits the component lookup
 * to the first attach, and view-model creation is routed through DefaultViewModelFactories with
 * the inherited factory.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class HiltShareBottomSheetDialogBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Created once by ensureContextWrapper and never reset, so every later getContext call that
     * does not return null returns this same object.
     */
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    /**
     * Copied from isFragmentGetContextFixDisabled at the moment the wrapper is created, and not
     * updated after that.
     */
    public boolean contextReady;
    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both attach overloads share this flag, so when both run, only the first one does the
        // cast and the component lookup. The flag is set before the lookup, so a failing lookup is
        // not retried.
        if (!injected) {
            injected = true;
            ShareDialogComponent component = (ShareDialogComponent) generatedComponent();
            // The cast throws ClassCastException when the concrete class is not a
            // ShareBottomSheetDialog.
            ShareBottomSheetDialog dialog = (ShareBottomSheetDialog) this;
            // the component has nothing to inject; only the types are checked
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper wrapper = this.componentContextWrapper;
        // The condition holds only without a wrapper or when dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity returns this same activity;
        // the wrapper is never replaced, so attaching to another activity is what the message
        // reports.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ShareDialogComponent component = (ShareDialogComponent) generatedComponent();
            ShareBottomSheetDialog dialog = (ShareBottomSheetDialog) this;
            // the component has nothing to inject; only the types are checked
            component.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the base context is null and contextReady is false. With
        // contextReady true, the wrapper is still built if needed and returned after detach.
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
        // Double-checked locking on the volatile field ensures a single dagger.hilt.android.internal.managers.FragmentComponentManager instance even under
        // concurrent calls.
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
        // The inflater is cloned with a wrapper built from the inflater itself rather than from
        // componentContextWrapper, so views inflated through it see a Hilt wrapper context.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Called by both onAttach overloads and by getContext before componentContextWrapper is read.
     * It uses super.getContext() because the overridden getContext calls back into this method.
     */
    public final void ensureContextWrapper() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            contextReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

/*
 * Hilt plumbing for the age verification dialog fragment. It wraps the fragment's context and
 * layout inflater in a Hilt FragmentContextWrapper and builds the component manager lazily under a
 * lock. Both onAttach overloads call ensureContextWrapper before consulting the component, then
 * perform the one-time injection step. getContext hands out the wrapper rather than the raw
 * context.
 */
package tv.arte.plus7.mobile.presentation.arteclub.age;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.base.ArteDialogFragment;

public abstract class AgeVerificationFragmentBase extends ArteDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set from Hilt's flag when the wrapper is made. When true, getContext returns the wrapper
     * even while the fragment itself has no context.
     */
    public boolean disableGetContext;
    /**
     * Guards the injection step so it runs once, even though both onAttach overloads may be
     * called.
     */
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The cast fails with ClassCastException if the generated component lacks
        // AgeVerificationEntryPoint, and casting this requires every subclass to be an
        // AgeVerificationDialogFragment.
        if (!this.injected) {
            this.injected = true;
            ((AgeVerificationEntryPoint) generatedComponent()).getClass();
            AgeVerificationDialogFragment ageVerificationDialogFragment = (AgeVerificationDialogFragment) this;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // Passes only when no wrapper exists yet or dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of the existing wrapper is this same
        // activity. Otherwise it fails with the given message.
        dagger.hilt.internal.Preconditions.checkState(fragmentContextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Runs after the check, so the check compares against a wrapper from an earlier attach;
        // the first attach always passes.
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((AgeVerificationEntryPoint) generatedComponent()).getClass();
            AgeVerificationDialogFragment ageVerificationDialogFragment = (AgeVerificationDialogFragment) this;
        }
    }

    @Override
    public final Context getContext() {
        // With no base context and the flag false, returns null instead of a wrapper.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops two threads from each creating a
            // manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call builds a fresh wrapper from the inflater and this fragment, and returns a
        // clone of the inflater bound to that wrapper.
        return onGetLayoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

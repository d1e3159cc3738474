/*
 * Either onAttach overload builds, on first use, a FragmentContextWrapper around the host context.
 * It then injects the fragment through generatedComponent() cast to EsiPrototypeFragmentInjector.
 * All methods share the fields, so the wrapper is created and injection runs at most once per
 * instance. getContext and onGetLayoutInflater return wrapped contexts.
 */
package tv.arte.plus7.mobile.presentation.preferences.esiprototype;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

// Wraps the fragment context for injection and injects the fragment once on attach.
public abstract class EsiPrototypeFragmentBase extends BaseComposeFragment {
    /**
     * Null until createComponentManager first runs, then kept for the rest of the fragment's life.
     */
    public FragmentContextWrapper componentContext;
    /**
     * When true, getContext returns the wrapper even after the host context is gone.
     */
    public boolean disableGetContext;
    /**
     * Never reset, so attaching again does not inject a second time.
     */
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails if a wrapper already exists for a different activity, which means the fragment was
        // attached again to another host.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        createComponentManager();
        injectOnce();
    }

    public final void createComponentManager() {
        if (this.componentContext == null) {
            // Uses super.getContext() because the overridden getContext calls this method and
            // would recurse while the field is still null.
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        createComponentManager();
        injectOnce();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        createComponentManager();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Builds a fresh wrapper around the inflater on each call rather than reusing
        // componentContext.
        return inflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void injectOnce() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a nested call made during injection returns at once.
        this.injected = true;
        ((EsiPrototypeFragmentInjector) generatedComponent()).injectFragment((EsiPrototypeFragment) this);
    }
}

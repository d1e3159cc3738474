/*
 * Gives the login Compose fragment Hilt injection: on attach it builds a Hilt context wrapper
 * around the host context and injects itself as a LoginFragment once. getContext and the layout
 * inflater both hand out Hilt-aware wrappers, so code using them can reach fragment-scoped
 * bindings. Reattaching to a different activity fails a precondition instead of reusing the old
 * wrapper.
 */
package tv.arte.plus7.mobile.presentation.arteclub.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import tv.arte.plus7.mobile.presentation.base.composebase.BaseComposeFragment;

public abstract class LoginHiltFragment extends BaseComposeFragment {
    public FragmentContextWrapper hiltContext;
    /**
     * Read once when the wrapper is built; when true, getContext keeps returning the wrapper even
     * after the base context is gone.
     */
    public boolean disableGetContext;
    public boolean injected7 = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContext();
        // androidx may route one attach through both onAttach overloads; the null check in
        // initializeContext and the injected7 flag make the second pass a no-op.
        this.injectOnce();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper currentContext = this.hiltContext;
        boolean sameActivity;
        // Only an earlier attach leaves a wrapper; its activity must match the new one, so a
        // fragment kept across a rotation and attached to a fresh activity fails here with
        // IllegalStateException.
        if (currentContext != null) {
            Context attachedActivity = FragmentComponentManager.findActivity(currentContext);
            sameActivity = attachedActivity == activity;
        } else {
            sameActivity = true;
        }

        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        this.injectOnce();
    }

    public final void initializeContext() {
        if (this.hiltContext == null) {
            Context context = super.getContext();
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the flag false, returns null rather than building a
        // wrapper over a missing context.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        } else {
            this.initializeContext();
            return this.hiltContext;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a wrapper so inflated views see the fragment's Hilt context.
        return superInflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public final void injectOnce() {
        if (!this.injected7) {
            this.injected7 = true;
            LoginFragmentInjector injector = (LoginFragmentInjector) this.generatedComponent();
            // Assumes the runtime class is LoginFragment; any other subclass throws
            // ClassCastException.
            LoginFragment loginFragment = (LoginFragment) this;
            injector.inject(loginFragment);
        }

    }
}

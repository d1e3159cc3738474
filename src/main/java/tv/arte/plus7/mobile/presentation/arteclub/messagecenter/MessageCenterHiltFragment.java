/*
 * Adds Hilt injection to the messaging library's MessageCenterFragment. It lazily owns its own
 * FragmentComponentManager, wraps the host context in a Hilt context on attach, and injects itself
 * once as the app's MessageCenterFragment. getContext, the layout inflater and the view model
 * factory all route through Hilt, so views and view models get fragment-scoped bindings. Attaching
 * again to a different activity fails a precondition.
 */
package tv.arte.plus7.mobile.presentation.arteclub.messagecenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import com.urbanairship.messagecenter.MessageCenterFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class MessageCenterHiltFragment extends MessageCenterFragment implements GeneratedComponentManager {
    public FragmentContextWrapper hiltContext;
    public boolean disableGetContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so injection runs once per instance even if both fire for
     * one attach.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeContext();
        // The fully qualified cast names the app's own MessageCenterFragment, not the imported
        // library superclass with the same simple name; the runtime class must be that subclass.
        if (!this.injected) {
            this.injected = true;
            ((MessageCenterFragmentInjector) this.generatedComponent()).inject((tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterFragment) this);
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper checkHiltContext = this.hiltContext;
        boolean condition = true;
        // A wrapper exists only after an earlier attach; its activity must equal the new one,
        // otherwise checkState throws IllegalStateException with the message below.
        if (checkHiltContext != null) {
            Context attachedActivity = FragmentComponentManager.findActivity(checkHiltContext);
            condition = attachedActivity == activity;
        }

        Preconditions.checkState(condition, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeContext();
        if (!this.injected) {
            this.injected = true;
            ((MessageCenterFragmentInjector) this.generatedComponent()).inject((tv.arte.plus7.mobile.presentation.arteclub.messagecenter.MessageCenterFragment) this);
        }

    }

    @Override
    public final Context getContext() {
        Context context;
        // With no base context and the flag false the method returns null, as for a detached
        // fragment; otherwise it lazily builds and returns the wrapper.
        if (super.getContext() != null || this.disableGetContext) {
            this.initializeContext();
            context = this.hiltContext;
        } else {
            context = null;
        }

        return context;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt can create view models scoped to this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Lazily creates the fragment component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Re-check under the lock so two racing callers build one manager; the volatile
                // field publishes it.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get a context wrapped for this fragment.
        LayoutInflater wrappedInflater = layoutInflater.cloneInContext((FragmentContextWrapper) FragmentComponentManager.createContextWrapper(layoutInflater, this));
        return wrappedInflater;
    }

    public final void initializeContext() {
        // Built once; later calls reuse it, so the wrapper stays tied to the first attached
        // context.
        if (this.hiltContext == null) {
            Context contextParent = super.getContext();
            this.hiltContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(contextParent, this);
            // Read alongside the wrapper; it decides whether getContext may return the wrapper
            // when there is no base context.
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }
}

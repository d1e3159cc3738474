/*
 * Base fragment wired into Hilt injection. On attach it wraps the host context in a
 * FragmentContextWrapper and injects itself once through a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater hand out that wrapped context, and
 * the default ViewModel factory is routed through Hilt's fragment factory. generatedComponent
 * builds the manager under componentLock with a second null check, so concurrent first calls
 * create only one manager.
 */
package tv.arte.plus7.mobile.presentation.base.composebase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class HiltBaseComposeFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager, TraceFieldInterface {
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean isHiltContext;
    /**
     * volatile lets the unlocked null check in generatedComponent see a manager that another
     * thread has fully constructed.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by injectOnce before it injects, and nothing here resets it. A second attach therefore
     * never injects again, and neither does a retry after inject throws.
     */
    public boolean injected = false;

    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // This passes on the first attach, or when dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity of the existing wrapper is this same
        // activity.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // initContext does nothing after the first call, so a repeated attach keeps the first
        // wrapper.
        this.initContext();
        this.injectOnce();
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.initContext();
        this.injectOnce();
    }

    /**
     * The trace is ignored.
     */
    public final void _nr_setTrace(Trace trace) {
    }

    public Context getContext() {
        // Returns null only when the base context is null and isHiltContext is false. Otherwise it
        // makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        } else {
            this.initContext();
            return this.contextWrapper;
        }
    }

    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext yields an inflater whose inflated views see the Hilt context wrapper as
        // their context.
        return baseLayoutInflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final void initContext() {
        // Only the first call builds the wrapper. isHiltContext is fixed at the same time from
        // FragmentGetContextFix.isFragmentGetContextFixDisabled, using the base context.
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((ComposeInjector)this.generatedComponent()).inject((BaseComposeFragment)this);
        }
    }
}

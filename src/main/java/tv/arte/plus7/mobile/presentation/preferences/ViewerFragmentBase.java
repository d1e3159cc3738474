/*
 * Hilt base for PlayerSettingsFragment that injects through FragmentInjector. Attaching builds a
 * wrapper context once. The shared injected flag then lets at most one of the two onAttach
 * overloads cast the lazily created component and inject. getContext and onGetLayoutInflater both
 * hand out the wrapper, and getDefaultViewModelProviderFactory wraps the default factory in Hilt's
 * fragment factory.
 */
package tv.arte.plus7.mobile.presentation.preferences;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

/**
 * Hilt-injectable base of {@link PlayerSettingsFragment}.
 */
@Instrumented
public abstract class ViewerFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager, TraceFieldInterface {
    /**
     * Created lazily in generatedComponent(). It is volatile because of the unlocked first null check.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    final public Object  componentLock = new Object();
    /**
     * True only when ensureContext found the get-context fix disabled; then getContext keeps
     * returning the wrapper after super.getContext() turns null.
     */
    public          boolean contextAvailable;
    public boolean injected = false;

    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    final public Context getContext() {
        // Example: after detach, super.getContext() is null. With contextAvailable false this
        // returns null; with it true, the cached wrapper is returned without being rebuilt.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    final public Object generatedComponent() {
        if (this.componentManager == null) {
            // The second null check inside the lock stops a racing thread from replacing a manager
            // that another thread has just set.
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * Empty, so the trace handed in through TraceFieldInterface is not kept.
     */
    final public void _nr_setTrace(Trace trace) {
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // Guarded by the null check, so the wrapper and contextAvailable are set once and later
        // calls keep them.
        if (this.componentContext == null) {
            this.componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when this instance already holds a wrapper for a different activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((PlayerSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((PlayerSettingsFragment) this);
        }
    }
}

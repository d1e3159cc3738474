/*
 * Hilt base for a fragment that is injected as SettingsFragment2 through SettingsScreenInjector.
 * On attach, either overload builds a wrapper context once through ensureContext. Then, guarded by
 * the shared injected flag, it takes the component from the lazily built FragmentComponentManager
 * and injects. getContext and onGetLayoutInflater hand out that wrapper instead of the host
 * context, and the view model factory is wrapped by Hilt's fragment factory.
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

@Instrumented
public abstract class InjectedFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager, TraceFieldInterface {
    /**
     * Built on the first generatedComponent() call under componentLock; it is volatile so the
     * unlocked null check sees a fully set reference.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    final public Object componentLock = new Object();
    public boolean contextAvailable;
    public boolean injected = false;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Both onAttach overloads share this flag, so injection runs at most once per instance,
        // whichever overload runs first and however often the fragment is attached again.
        if (!injected) {
            injected = true;
            ((SettingsScreenInjector) generatedComponent()).inject((SettingsFragment2)this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if a wrapper already exists for a different activity, which means this instance is
        // being attached to a second host.
        dagger.hilt.internal.Preconditions.checkState(
                componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
              "Hilt Fragments should not be retained.");
        ensureContext();
        if (!injected) {
            injected = true;
        ((SettingsScreenInjector) generatedComponent()).inject((SettingsFragment2)this);}
    }

    @Override
    final public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    final public Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    final public void _nr_setTrace(Trace trace) {}
    final public Context getContext() {
        // Returns null before attach, because contextAvailable starts false. After detach it
        // returns null too, unless ensureContext set contextAvailable because the get-context fix
        // flag is disabled; in that case the cached wrapper keeps being returned.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        ensureContext();
        return componentContext;
    }
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
    public final void ensureContext() {
        if (componentContext == null) {
            componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

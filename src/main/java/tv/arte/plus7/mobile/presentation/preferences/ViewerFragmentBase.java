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
public abstract class ViewerFragmentBase extends Fragment implements M7.b_2, TraceFieldInterface {
    /**
     * Created lazily in k(). It is volatile because of the unlocked first null check.
     */
    public volatile K7.e_2 componentManager;
    final public Object  componentLock = new Object();
    public          boolean contextAvailable;
    public boolean injected = false;

    public K7.g_2.a_2 componentContext;

    final public Context getContext() {
        // Returns null before attach unless ensureContext found a usable context. Otherwise
        // callers always get the wrapped context.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.ensureContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return J7.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    final public Object k() {
        // Double-checked creation. The lock ensures only one instance is built when threads race.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new K7.e_2(this);
                }
            }
        }

        return this.componentManager.k();
    }

    final public void _nr_setTrace(Trace trace) {
    }

    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a context wrapped around this fragment.
        return inflater.cloneInContext(new K7.g_2.a_2(inflater, this));
    }

    public final void ensureContext() {
        // Built once. A later base context does not replace the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = new K7.g_2.a_2(super.getContext(), this);
            this.contextAvailable = G7.a_2.a(super.getContext());
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when attached again to a different activity than the one the wrapped context
        // belongs to.
        M7.c_2.e(
                componentContext == null || K7.e_2.b(componentContext) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContext();
        // The injected flag ensures this runs once even if both onAttach overloads fire.
        if (!injected) {
            injected = true;
            ((FragmentInjector) k()).inject((PlayerSettingsFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // Same one-time guard as the Activity overload, so the fragment is injected only once.
        if (!injected) {
            injected = true;
            ((FragmentInjector) k()).inject((PlayerSettingsFragment) this);
        }
    }
}

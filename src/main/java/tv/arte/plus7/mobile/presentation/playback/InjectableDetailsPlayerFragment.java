/*
 * Hilt injection base for the details player fragment. It wraps the host context in a
 * fragment-scoped wrapper, creates the generated component lazily and injects the fragment once on
 * first attach. Both onAttach overloads call ensureComponentManager before generatedComponent.
 * getContext and onGetLayoutInflater hand out the wrapped context so inflated views reach the
 * fragment's component.
 */
package tv.arte.plus7.mobile.presentation.playback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util2.MiscUtilKt;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class InjectableDetailsPlayerFragment extends PlaybackCallbacks implements
  GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Read from the Hilt flag when the wrapper is created. When true, getContext still returns the
     * wrapper after the fragment has lost its host context.
     */
    public boolean contextFallbackEnabled;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully published manager.
     */
    public volatile FragmentComponentManager componentImpl;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so repeated onAttach calls inject only once.
     */
    public boolean injected = false;

    @Override public final void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean sameContext;
        // A wrapper built for one activity must not serve another, so a second attach to a
        // different activity is reported through checkState.
        if (this.componentManager != null
          && FragmentComponentManager.findActivity(this.componentManager) != activity) {
            sameContext = false;
        } else {
            sameContext = true;
        }

        MiscUtilKt.checkState(
          sameContext,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((PlayerFragmentInjector) generatedComponent()).injectPlayerFragment((DetailsPlayerFragment) this);
        }
    }

    @Override public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentManager();
        if (!this.injected) {
            this.injected = true;
            ((PlayerFragmentInjector) generatedComponent()).injectPlayerFragment((DetailsPlayerFragment) this);
        }
    }

    public final void ensureComponentManager() {
        // Created once per fragment instance and never replaced, which is why attaching to a
        // different activity is rejected above.
        if (this.componentManager == null) {
            Context context = super.getContext();
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override public final Context getContext() {
        Context context = super.getContext();
        // With no host and the fallback off, null is returned as for a plain fragment.
        if (context == null && !this.contextFallbackEnabled) {
            context = null;
        } else {
            this.ensureComponentManager();
            context = this.componentManager;
        }

        return context;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this,
          super.getDefaultViewModelProviderFactory());
    }

    @Override public final Object generatedComponent() {
        if (this.componentImpl == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Checked again under the lock so two threads racing past the first check create
                // only one manager.
                if (this.componentImpl == null) {
                    this.componentImpl = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentImpl.generatedComponent();
    }

    @Override public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater's context is wrapped so views it inflates see the fragment-scoped
        // component.
        Context context = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this);
        LayoutInflater layoutInflater = inflater.cloneInContext(context);
        return layoutInflater;
    }
}

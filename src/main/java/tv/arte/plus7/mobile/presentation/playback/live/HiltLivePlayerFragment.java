/*
 * Adds Hilt injection to a player fragment built on PlaybackCallbacks. The first attach creates a
 * component-aware context wrapper and, through a lazily built fragment component manager, injects
 * the instance as a LivePlayerFragment. The injected flag makes sure the two onAttach overloads
 * inject only once between them. getContext and onGetLayoutInflater return the wrapper so views
 * reach the fragment component. Default view models come from Hilt's factory layered over the
 * inherited one.
 */
package tv.arte.plus7.mobile.presentation.playback.live;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks;

public abstract class HiltLivePlayerFragment
    extends PlaybackCallbacks
    implements dagger.hilt.internal.GeneratedComponentManager
{
    /**
     * Created once under componentLock; volatile so the unlocked first check in generatedComponent
     * sees a complete manager.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read from Hilt's flag when the wrapper is created; true makes getContext keep returning the
     * wrapper after detach.
     */
    public boolean disableContext;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads; it is set before the inject call, so a failing inject is
     * never retried.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        initComponentContext();
        // The cast means only a LivePlayerFragment can pass here; other subclasses throw
        // ClassCastException.
        if (!injected)
        {
            injected = true;
            ((LivePlayerFragmentInjector) generatedComponent()).injectLivePlayerFragment((LivePlayerFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity)
    {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, since the wrapper stays bound to the
        // activity of the first attach.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!injected)
        {
            injected = true;
            ((LivePlayerFragmentInjector) generatedComponent()).injectLivePlayerFragment((LivePlayerFragment) this);
        }
    }

    public final void initComponentContext()
    {
        if (componentContext == null)
        {
            // Called after super.onAttach, so the base context exists when the wrapper is built.
            Context parentContext = super.getContext();
            componentContext = (dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(parentContext, this);
            disableContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext()
    {
        // With the fix flag enabled, a detached fragment reports a null context, just as a plain
        // fragment would.
        if (super.getContext() == null && !disableContext)
        {
            return null;
        }
        initComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory()
    {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent()
    {
        // Double-checked creation: once the manager exists the lock is skipped, and the second
        // check stops two threads from building two managers.
        if (componentManager == null)
        {
            synchronized (componentLock)
            {
                if (componentManager == null)
                {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive the wrapper as their context, so view-level injection resolves
        // against this fragment.
        return inflater.cloneInContext((dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}

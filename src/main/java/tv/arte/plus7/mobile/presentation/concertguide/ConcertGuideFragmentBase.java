/*
 * Gives a fragment dependency injection and a wrapped context. On the first attach it builds a
 * context wrapper, casts the lazily created component to ConcertGuideFragmentInjector, and injects
 * this object as a ConcertGuideFragment. getContext() returns that wrapper instead of the plain
 * host context. Layout inflaters are cloned into a fresh wrapper, so inflated views resolve
 * through the component too. The injected flag and the one-time wrapper creation mean repeated
 * attaches do this work only once.
 */
package tv.arte.plus7.mobile.presentation.concertguide;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import tv.arte.plus7.mobile.presentation.base.ContentStateFragment;

/**
 * Base fragment that holds the generated component and injects {@link ConcertGuideFragment} on attach.
 */
public abstract class ConcertGuideFragmentBase extends ContentStateFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for the double-checked creation in generatedComponent(). The volatile field lets the
     * unlocked check see a manager that another thread finished building.
     */
    public final Object componentManagerLock = new Object();

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            Object localObject = componentManagerLock;
            synchronized (localObject) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    //<editor-fold desc="Early dispatch">
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read only once, together with the wrapper. When it is true, getContext() keeps returning the
     * wrapper even after the host context becomes null.
     */
    public boolean disableGetContextFallback;

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and the fallback flag is false. For
        // example, once the host context is gone and the flag is false, callers get null instead
        // of the old wrapper.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
    public final void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later calls leave both
        // unchanged.
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    //</editor-fold>

    //<editor-fold desc="Early wiring">
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();

        // Whichever onAttach overload runs first does the injection, and this flag stops the other
        // overload from injecting again.
        if (!injected) {
            injected = true;
            ((ConcertGuideFragmentInjector) generatedComponent())
                    .injectFragment(((ConcertGuideFragment) (ConcertGuideFragmentBase.this)));
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes when no wrapper exists yet or when the wrapper belongs to this same
        // activity. A fragment attached again to a different activity therefore fails the check
        // instead of keeping the old wrapper.
        Preconditions.checkState
                ((componentContext == null) //
                        || (FragmentComponentManager.findActivity(componentContext) == activity),
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((ConcertGuideFragmentInjector) generatedComponent())
                    .injectFragment(((ConcertGuideFragment) (ConcertGuideFragmentBase.this)));

        }
    }

    /**
     * Clones the inflater into the component context so that inflated views see it.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater standardInflater = super.onGetLayoutInflater(savedInstanceState);
        // Builds a new wrapper around the standard inflater on each call; it does not reuse
        // componentContext.
        return standardInflater.cloneInContext( //
                FragmentComponentManager.createContextWrapper(standardInflater, this));
    }

    //<editor-fold desc="View models">
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory through DefaultViewModelFactories. The method is final, so
        // subclasses cannot replace this factory.
        return DefaultViewModelFactories.getFragmentFactory
                (this, super.getDefaultViewModelProviderFactory());
    }
    //</editor-fold>

    public boolean injected = false;
}

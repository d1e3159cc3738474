/*
 * Gives the onboarding notification page its Hilt dependency-injection component and a context
 * wrapped by that component. The wrapped context is built lazily on first attach or first context
 * request, and the layout inflater is re-cloned around a wrapper so inflated views share the
 * fragment's component. Field injection into the concrete OnboardingNotificationFragment runs once
 * per instance, guarded by the injected flag. Whichever onAttach overload the platform calls, both
 * follow the same order: wrap the context, then inject.
 */
package tv.arte.plus7.mobile.presentation.onboarding.pages;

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

/**
 * Base of the onboarding notification page that creates its injection component and wraps its context.
 */
public abstract class HiltOnboardingPageFragment extends FragmentHost implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean contextCreated;
    public boolean injected = false;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // The flag keeps a second attach of the same instance from injecting again.
        if (!injected) {
            injected = true;
            ((OnboardingNotificationInjector) this.generatedComponent()).inject((OnboardingNotificationFragment) this);
        }
    }


    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity;
        // With no wrapper yet, this is the first attach and there is nothing to compare against.
        if (contextWrapper != null) {
            sameActivity = FragmentComponentManager.findActivity(contextWrapper) == activity;
        } else {
            sameActivity = true;
        }

        // Throws if a wrapper made for one activity would be reused under another.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((OnboardingNotificationInjector) this.generatedComponent()).inject((OnboardingNotificationFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless contextCreated was set, in which case the existing
        // wrapper keeps being returned.
        if (super.getContext() == null && !this.contextCreated) {
            return null;
        } else {
            initializeComponentContext();
            return this.componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory, so view models get Hilt's factory and fall back to the
        // default one.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: a later call skips the lock, and two racing first calls still
        // create only one manager.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is needed so views inflated by this fragment resolve the component through the
        // wrapper rather than the plain activity context.
        return inflater.cloneInContext((ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(
                inflater, this));
    }


    // Creates the wrapped context only once.
    public final void initializeComponentContext() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            // True only when Hilt's getContext fix is disabled, which lets getContext keep
            // answering after detach.
            contextCreated = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}

/*
 * Supplies the injection plumbing for the onboarding sheet: a component manager built once under
 * double-checked locking, a context wrapper built once from the first attached context, and
 * injection on attach. Either onAttach overload sets up the wrapper and then injects, and the
 * injected flag lets only the first call reach the entry point. Inflaters and the default view
 * model factory both go through the fragment's component manager, so the sheet's views and view
 * models draw from the same component.
 */
package app.onboarding;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.fragment.FragmentEntryPoint;
import app.util2.MiscUtilKt;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of the onboarding bottom sheet that holds the generated component and injects the sheet on
 * attach, as the other injected bottom sheets do.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // componentManager is volatile and is checked again inside the lock, so threads racing on
        // the first call still create a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean disableGetContextFallback;

    @Override
    public Context getContext() {
        // A detached sheet has no context until the first wrapper is built.
        if (super.getContext() == null && !disableGetContextFallback) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            // The wrapper and the fix flag both come from the first attached context and are never
            // rebuilt, which is why onAttach(Activity) compares activities.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFallback = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds on a first attach, when no wrapper exists yet, or when the wrapper's
        // activity is the one now being attached.
        MiscUtilKt.checkState(
                (componentContext == null) || (FragmentComponentManager.findActivity(componentContext) == activity),
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    // Both attach overloads can run for one attach; the flag injects once.
    private void inject() {
        if (!injected) {
            // The flag is set before the call, and the casts require the generated component to
            // implement FragmentEntryPoint and this sheet to be an OnboardingFragment.
            injected = true;
            ((FragmentEntryPoint) generatedComponent()).injectUcScreen((OnboardingFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater standardInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the standard inflater with a wrapper gives views inflated for the sheet a
        // context that reaches the fragment's component.
        return standardInflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(standardInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}

/*
 * Adds dependency injection to a bottom-sheet dialog fragment. On the first attach it builds a
 * context wrapper, casts the lazily created component to LanguageSwitchDialogInjector, and injects
 * this object as a LanguageSwitchDialog. getContext() hands out that wrapper, and each layout
 * inflater is cloned into a fresh wrapper, so the dialog's views resolve through the component.
 * generatedComponent() and both attach paths share one component manager.
 */
package tv.arte.plus7.mobile.presentation.dialog.languageswitch;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import app.util2.MiscUtilKt;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base of the language switch dialog that holds the generated component and injects the dialog on attach.
 */
public abstract class LanguageSwitchDialogBase extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    /**
     * Lock for the double-checked creation in generatedComponent(). The volatile field lets the
     * unlocked check see a manager that another thread finished building.
     */
    public final Object componentManagerLock = new Object();

    /**
     * Set by whichever onAttach overload runs first, so the other overload skips the injection.
     */
    public boolean injected = false;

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
        // Returns null only when there is no host context and the fallback flag is false; in every
        // other case it returns the wrapper, creating it first if needed.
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
        if (!injected) {
            injected = true;
            ((LanguageSwitchDialogInjector) generatedComponent())
                    .injectDialog(((LanguageSwitchDialog) (LanguageSwitchDialogBase.this)));

        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet or when the existing wrapper's activity
        // is the one now attaching. It is handed to MiscUtilKt.checkState together with the
        // message.
        MiscUtilKt.checkState
                ((componentContext == null) //
                        || (FragmentComponentManager.findActivity(componentContext) == activity),
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((LanguageSwitchDialogInjector) generatedComponent())
                    .injectDialog(((LanguageSwitchDialog) (LanguageSwitchDialogBase.this)));

        }
    }

    /**
     * Clones the inflater into the component context so that inflated views see it.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater standardInflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built on each call, and it is not stored in componentContext.
        return standardInflater.cloneInContext( //
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(standardInflater, this));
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

}

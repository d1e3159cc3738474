/*
 * Exposes a StepTrackerViewModel as a plain androidx ViewModel through ViewModelModule. get()
 * resolves the view-model provider first, then passes the resolved instance and the module to the
 * static method. That method returns the module's result after a null check.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesStepTrackerViewModelFactory implements Factory<ViewModel> {
    private final ViewModelModule module;

    /**
     * Asked for a view model on each get() call. The module only ever sees the resolved instance,
     * not this provider.
     */
    private final Provider<StepTrackerViewModel> viewModelProvider;

    public ViewModelModule_ProvidesStepTrackerViewModelFactory(ViewModelModule module, Provider<StepTrackerViewModel> viewModelProvider) {
        this.module = module;
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public ViewModel get() {
        // The provider is resolved before the module is called, so building the view model happens
        // on the caller's thread at request time.
        return providesStepTrackerViewModel(module, viewModelProvider.get());
    }

    public static ViewModelModule_ProvidesStepTrackerViewModelFactory create(ViewModelModule module, Provider<StepTrackerViewModel> viewModelProvider) {
        return new ViewModelModule_ProvidesStepTrackerViewModelFactory(module, viewModelProvider);
    }

    /**
     * Here viewModelProvider is the resolved StepTrackerViewModel, not a provider. The module's
     * result passes through Preconditions.checkNotNullFromProvides.
     */
    public static ViewModel providesStepTrackerViewModel(ViewModelModule module, StepTrackerViewModel viewModelProvider) {
        ViewModel viewModel = module.providesStepTrackerViewModel(viewModelProvider);
        // Throws if the module returns null, so a null ViewModel never reaches the caller.
        Preconditions.checkNotNullFromProvides(viewModel);
        return viewModel;
    }
}

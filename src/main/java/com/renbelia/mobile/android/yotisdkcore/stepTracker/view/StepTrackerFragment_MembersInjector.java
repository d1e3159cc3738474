/*
 * Sets two fields of an existing StepTrackerFragment, its list adapter and its view-model factory,
 * each pulled from a stored provider when injectMembers runs. The static inject methods assign
 * those fields directly, so they must be reachable from this package. The adapter is set before
 * the factory, and neither assignment reads the other.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.MembersInjector;

import dagger.internal.Provider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.ForStepTracker;

public final class StepTrackerFragment_MembersInjector implements MembersInjector<StepTrackerFragment> {
    private final Provider<StepTrackerListAdapter> stepListAdapterProvider;
    /**
     * Typed to StepTrackerViewModel, so only a factory for that view model type fits this slot.
     */
    private final Provider<ViewModelProviderFactory<StepTrackerViewModel>> viewModelFactoryProvider;

    public StepTrackerFragment_MembersInjector(Provider<StepTrackerListAdapter> stepListAdapterProvider, Provider<ViewModelProviderFactory<StepTrackerViewModel>> viewModelFactoryProvider) {
        this.stepListAdapterProvider = stepListAdapterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<StepTrackerFragment> create(Provider<StepTrackerListAdapter> stepListAdapterProvider, Provider<ViewModelProviderFactory<StepTrackerViewModel>> viewModelFactoryProvider) {
        return new StepTrackerFragment_MembersInjector(stepListAdapterProvider, viewModelFactoryProvider);
    }

    public static void injectStepListAdapter(StepTrackerFragment stepTrackerFragment, StepTrackerListAdapter stepTrackerListAdapter) {
        stepTrackerFragment.stepListAdapter = stepTrackerListAdapter;
    }

    @ForStepTracker
    public static void injectViewModelFactory(StepTrackerFragment stepTrackerFragment, ViewModelProviderFactory<StepTrackerViewModel> viewModelProviderFactory) {
        stepTrackerFragment.viewModelFactory = viewModelProviderFactory;
    }

    @Override
    public void injectMembers(StepTrackerFragment stepTrackerFragment) {
        injectStepListAdapter(stepTrackerFragment, this.stepListAdapterProvider.get());
        // Each injectMembers call replaces both fields with new provider results, so injecting the
        // same fragment twice drops the earlier adapter and factory references.
        injectViewModelFactory(stepTrackerFragment, this.viewModelFactoryProvider.get());
    }
}

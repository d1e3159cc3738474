package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.MembersInjector;

import a8.a_2;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.di.ForStepTracker;

/**
 * Sets the list adapter and view model factory fields on a StepTrackerFragment that already
 * exists.
 */
public final class StepTrackerFragment_MembersInjector implements MembersInjector<StepTrackerFragment> {
    private final a_2<StepTrackerListAdapter> stepListAdapterProvider;
    private final a_2<ViewModelProviderFactory<StepTrackerViewModel>> viewModelFactoryProvider;

    public StepTrackerFragment_MembersInjector(a_2<StepTrackerListAdapter> stepListAdapterProvider, a_2<ViewModelProviderFactory<StepTrackerViewModel>> viewModelFactoryProvider) {
        this.stepListAdapterProvider = stepListAdapterProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<StepTrackerFragment> create(a_2<StepTrackerListAdapter> stepListAdapterProvider, a_2<ViewModelProviderFactory<StepTrackerViewModel>> viewModelFactoryProvider) {
        return new StepTrackerFragment_MembersInjector(stepListAdapterProvider, viewModelFactoryProvider);
    }

    public static void injectStepListAdapter(StepTrackerFragment stepTrackerFragment, StepTrackerListAdapter stepTrackerListAdapter) {
        // A direct field write, so stepListAdapter must stay visible to this package.
        stepTrackerFragment.stepListAdapter = stepTrackerListAdapter;
    }

    @ForStepTracker
    public static void injectViewModelFactory(StepTrackerFragment stepTrackerFragment, ViewModelProviderFactory<StepTrackerViewModel> viewModelProviderFactory) {
        stepTrackerFragment.viewModelFactory = viewModelProviderFactory;
    }

    @Override
    public void injectMembers(StepTrackerFragment stepTrackerFragment) {
        // Both steps are plain field writes. The adapter is set before the view model factory, and
        // both come from fresh get() calls.
        injectStepListAdapter(stepTrackerFragment, this.stepListAdapterProvider.get());
        injectViewModelFactory(stepTrackerFragment, this.viewModelFactoryProvider.get());
    }
}

/*
 * Supplies a ViewModelProviderFactory typed to StepTrackerViewModel by passing a
 * ViewModelProviderMap to ViewModelModule. The factory holds the module and a provider of the map.
 * get() resolves the map at call time and hands it with the module to the static method. That
 * method builds the result through the module and checks it for null.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel;

import dagger.internal.Preconditions;

public final class ViewModelModule_ProvidesSavedStateViewModelFactoryFactory implements Factory<ViewModelProviderFactory<StepTrackerViewModel>> {
    private final ViewModelModule module;

    /**
     * Despite its name, this provides the ViewModelProviderMap that the module turns into the
     * factory. It is resolved again on each get().
     */
    private final Provider<ViewModelProviderMap> savedStateViewModelFactoryProvider;

    public ViewModelModule_ProvidesSavedStateViewModelFactoryFactory(ViewModelModule module, Provider<ViewModelProviderMap> savedStateViewModelFactoryProvider) {
        this.module = module;
        this.savedStateViewModelFactoryProvider = savedStateViewModelFactoryProvider;
    }

    @Override
    public ViewModelProviderFactory<StepTrackerViewModel> get() {
        // Resolving the map here, rather than in the constructor, means the map is only fetched
        // when a factory is actually requested.
        return providesSavedStateViewModelFactory(module, savedStateViewModelFactoryProvider.get());
    }

    public static ViewModelModule_ProvidesSavedStateViewModelFactoryFactory create(ViewModelModule module, Provider<ViewModelProviderMap> viewModelProviderMap) {
        // The parameter named viewModelProviderMap is stored as
        // savedStateViewModelFactoryProvider. Both names refer to the same map provider.
        return new ViewModelModule_ProvidesSavedStateViewModelFactoryFactory(module, viewModelProviderMap);
    }

    /**
     * The result passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static ViewModelProviderFactory<StepTrackerViewModel> providesSavedStateViewModelFactory(ViewModelModule module, ViewModelProviderMap viewModelProviderMap) {
        ViewModelProviderFactory<StepTrackerViewModel> factory = module.providesSavedStateViewModelFactory(viewModelProviderMap);
        // Throws if the module returns null, so callers never receive a missing factory.
        Preconditions.checkNotNullFromProvides(factory);
        return factory;
    }
}

/*
 * Supplies the NavigationMediator from a NavigationModule, either as a Provider or through the
 * static method, and rejects a null result.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import javax.inject.Provider;

import com.renbelia.mobile.android.commons.navigation.NavigationMediator;

import dagger.internal.Preconditions;

public final class NavigationModule_ProvidesNavigatorMediatorFactory implements Provider<NavigationMediator> {
    private final NavigationModule module;

    public NavigationModule_ProvidesNavigatorMediatorFactory(NavigationModule module) {
        this.module = module;
    }

    public static NavigationModule_ProvidesNavigatorMediatorFactory create(NavigationModule module) {
        return new NavigationModule_ProvidesNavigatorMediatorFactory(module);
    }

    /**
     * Calls the module on every use, with no caching here, so whether the mediator is shared
     * depends on NavigationModule. A null return throws in checkNotNullFromProvides.
     */
    public static NavigationMediator providesNavigatorMediator(NavigationModule instance) {
        NavigationMediator mediator = instance.providesNavigatorMediator();
        Preconditions.checkNotNullFromProvides(mediator);
        return mediator;
    }

    @Override
    public NavigationMediator get() {
        return providesNavigatorMediator(module);
    }
}

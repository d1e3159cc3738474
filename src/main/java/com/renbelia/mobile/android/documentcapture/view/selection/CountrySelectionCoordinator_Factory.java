/*
 * Produces CountrySelectionCoordinator objects for Dagger. Each one wraps the NavigationMediator
 * that the single stored provider returns when get() is called.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.commons.navigation.NavigationMediator;

public final class CountrySelectionCoordinator_Factory implements dagger.internal.Factory {
    public final dagger.internal.Provider navigatorProvider;

    public CountrySelectionCoordinator_Factory(dagger.internal.Provider<NavigationMediator> navigatorProvider) {
        this.navigatorProvider = navigatorProvider;
    }

    public static CountrySelectionCoordinator_Factory create(dagger.internal.Provider<NavigationMediator> navigatorProvider) {
        return new CountrySelectionCoordinator_Factory(navigatorProvider);
    }

    @Override
    public CountrySelectionCoordinator get() {
        // The provider is queried on every get() call, so the mediator is resolved at that point
        // rather than when the factory is created.
        return newInstance((NavigationMediator) this.navigatorProvider.get());
    }

    public static CountrySelectionCoordinator newInstance(NavigationMediator navigationMediator) {
        return new CountrySelectionCoordinator(navigationMediator);
    }
}

/*
 * Produces DocumentSelectionCoordinator objects for Dagger, each combining a
 * DocumentNavigationCoordinatorHelper with a NavigationMediator. create() keeps the two providers.
 * get() resolves the helper first and the mediator second, then calls the constructor through
 * newInstance().
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.commons.navigation.NavigationMediator;
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentNavigationCoordinatorHelper;

public final class DocumentSelectionCoordinator_Factory implements dagger.internal.Factory {
    public final dagger.internal.Provider helperProvider;
    public final dagger.internal.Provider navigatorProvider;

    public DocumentSelectionCoordinator_Factory(dagger.internal.Provider<DocumentNavigationCoordinatorHelper> helperProvider, dagger.internal.Provider<NavigationMediator> navigatorProvider) {
        this.helperProvider = helperProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static DocumentSelectionCoordinator_Factory create(dagger.internal.Provider<DocumentNavigationCoordinatorHelper> helperProvider, dagger.internal.Provider<NavigationMediator> navigatorProvider) {
        return new DocumentSelectionCoordinator_Factory(helperProvider, navigatorProvider);
    }

    @Override
    public DocumentSelectionCoordinator get() {
        // Both values are resolved on every get() call. The casts turn the raw Provider results
        // back into the constructor's parameter types.
        return newInstance((DocumentNavigationCoordinatorHelper) this.helperProvider.get(), (NavigationMediator) this.navigatorProvider.get());
    }

    /**
     * Lets callers build a coordinator directly from objects they already hold, without any
     * provider.
     */
    public static DocumentSelectionCoordinator newInstance(DocumentNavigationCoordinatorHelper documentNavigationCoordinatorHelper, NavigationMediator navigationMediator) {
        return new DocumentSelectionCoordinator(documentNavigationCoordinatorHelper, navigationMediator);
    }
}

package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.commons.navigation.NavigationMediator;
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentNavigationCoordinatorHelper;

public final class DocumentSelectionCoordinator_Factory implements a8.a_2 {
    public final a8.a_2 helperProvider;
    public final a8.a_2 navigatorProvider;

    /**
     * Stores the providers only; the helper and navigator are resolved at each get().
     */
    public DocumentSelectionCoordinator_Factory(a8.a_2<DocumentNavigationCoordinatorHelper> helperProvider, a8.a_2<NavigationMediator> navigatorProvider) {
        this.helperProvider = helperProvider;
        this.navigatorProvider = navigatorProvider;
    }

    public static DocumentSelectionCoordinator_Factory create(a8.a_2<DocumentNavigationCoordinatorHelper> helperProvider, a8.a_2<NavigationMediator> navigatorProvider) {
        return new DocumentSelectionCoordinator_Factory(helperProvider, navigatorProvider);
    }

    @Override
    public DocumentSelectionCoordinator get() {
        // Arguments follow the DocumentSelectionCoordinator constructor order: helper first,
        // navigator second. Each call returns a distinct coordinator, though both dependencies may
        // be shared by their providers.
        return newInstance((DocumentNavigationCoordinatorHelper) this.helperProvider.get(), (NavigationMediator) this.navigatorProvider.get());
    }

    public static DocumentSelectionCoordinator newInstance(DocumentNavigationCoordinatorHelper documentNavigationCoordinatorHelper, NavigationMediator navigationMediator) {
        return new DocumentSelectionCoordinator(documentNavigationCoordinatorHelper, navigationMediator);
    }
}

/*
 * Fills three collaborators of IdDocumentScanGuidelinesFragment, a dialog helper, a navigation
 * coordinator and a view model factory, by writing its fields directly from static methods. The
 * calls do not depend on each other. All three must run before the fragment uses those fields,
 * because injectMembers throws instead of injecting.
 */
package com.renbelia.mobile.android.documentcapture.id.guidelines;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesFragment;
import com.renbelia.mobile.android.documentcapture.view.DocumentDialogActionHelper;
import com.renbelia.mobile.android.documentcapture.view.navigation.DocumentNavigationCoordinatorHelper;

public final class IdDocumentScanGuidelinesFragmentMembersInjector implements dagger.MembersInjector<IdDocumentScanGuidelinesFragment> {

    public static void injectDialogActionHelper(IdDocumentScanGuidelinesFragment instance, DocumentDialogActionHelper dialogActionHelper) {
        instance.dialogActionHelper = dialogActionHelper;
    }

    /**
     * The argument is stored in the field named coordinator.
     */
    public static void injectNavigationCoordinatorHelper(IdDocumentScanGuidelinesFragment instance, DocumentNavigationCoordinatorHelper navigationCoordinatorHelper) {
        instance.coordinator = navigationCoordinatorHelper;
    }

    /**
     * This takes the project's ViewModelProviderFactory type, not the AndroidX
     * ViewModelProvider.Factory that some sibling injectors use.
     */
    public static void injectViewModelFactory(IdDocumentScanGuidelinesFragment instance, ViewModelProviderFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(IdDocumentScanGuidelinesFragment instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}

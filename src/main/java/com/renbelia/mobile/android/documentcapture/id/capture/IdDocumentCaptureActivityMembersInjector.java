/*
 * Writes the two dependencies of an IdDocumentCaptureActivity straight into its fields through
 * static methods. The instance-level injectMembers cannot be used, so a caller must invoke each
 * static method itself, in any order, before the activity reads those fields.
 */
package com.renbelia.mobile.android.documentcapture.id.capture;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentStartDestinationResolver;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity;

public final class IdDocumentCaptureActivityMembersInjector implements dagger.MembersInjector<IdDocumentCaptureActivity> {

    /**
     * A plain field assignment with no null check, so a later call overwrites the earlier value.
     */
    public static void injectViewModelFactory(IdDocumentCaptureActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectStartDestinationResolver(IdDocumentCaptureActivity instance, IdDocumentStartDestinationResolver startDestinationResolver) {
        instance.startDestinationResolver = startDestinationResolver;
    }

    /**
     * The throw null raises a NullPointerException on every call.
     */
    @Override
    public void injectMembers(IdDocumentCaptureActivity instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}

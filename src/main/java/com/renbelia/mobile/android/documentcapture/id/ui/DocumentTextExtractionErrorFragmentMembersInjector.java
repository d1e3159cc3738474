/*
 * Hands a DocumentTextExtractionErrorFragment its upload navigator and AndroidX view model factory
 * through static methods that assign its fields directly. The injectMembers override cannot
 * replace them because it throws, so both static calls are needed before the fragment uses these
 * fields.
 */
package com.renbelia.mobile.android.documentcapture.id.ui;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.documentcapture.id.navigation.IdDocumentUploadNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.id.view.upload.DocumentTextExtractionErrorFragment;

public final class DocumentTextExtractionErrorFragmentMembersInjector implements dagger.MembersInjector<DocumentTextExtractionErrorFragment> {

    /**
     * The value is an IdDocumentUploadNavigatorProvider, the type that
     * IdDocumentUploadNavigatorProvider_Factory builds from a configuration and a label formatter.
     */
    public static void injectUploadNavigator(DocumentTextExtractionErrorFragment instance, IdDocumentUploadNavigatorProvider uploadNavigator) {
        instance.uploadNavigator = uploadNavigator;
    }

    public static void injectViewModelFactory(DocumentTextExtractionErrorFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(DocumentTextExtractionErrorFragment instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}

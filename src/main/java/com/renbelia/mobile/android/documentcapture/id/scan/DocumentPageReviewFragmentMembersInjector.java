/*
 * Wires a DocumentPageReviewFragment with its dialog helper, image loader and AndroidX
 * ViewModelProvider.Factory, writing each field from its own static method. Each method sets
 * exactly one field and checks nothing, so the caller controls the order and must run all three
 * before the fragment reads them. injectMembers only throws.
 */
package com.renbelia.mobile.android.documentcapture.id.scan;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.commonui.dialog.DialogHelper;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragment;

public final class DocumentPageReviewFragmentMembersInjector implements dagger.MembersInjector<DocumentPageReviewFragment> {

    public static void injectDialogHelper(DocumentPageReviewFragment instance, DialogHelper dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    /**
     * DocumentImageLoader belongs to this same package, which is why it has no import.
     */
    public static void injectImageLoader(DocumentPageReviewFragment instance, DocumentImageLoader documentImageLoader) {
        instance.documentImageLoader = documentImageLoader;
    }

    public static void injectViewModelFactory(DocumentPageReviewFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(DocumentPageReviewFragment instance) {
        // Unsupported here; the static inject methods set each member.
        throw null;
    }
}

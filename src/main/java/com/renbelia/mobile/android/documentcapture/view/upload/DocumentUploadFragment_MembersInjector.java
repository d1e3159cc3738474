/*
 * Sets the two injected fields of a DocumentUploadFragment: a ViewModelProviderFactory typed for
 * DocumentUploadViewModel, and an upload navigator provider. injectMembers resolves both Providers
 * only when it is called. It writes the values through static setters that assign the fragment
 * fields directly.
 */
package com.renbelia.mobile.android.documentcapture.view.upload;

import injector.ZoneSelectionCallback;

import javax.inject.Provider;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.documentcapture.di.ForDocumentUpload;
import com.renbelia.mobile.android.documentcapture.view.navigation.IUploadNavigatorProvider;

public final class DocumentUploadFragment_MembersInjector implements ZoneSelectionCallback<DocumentUploadFragment> {
    public final Provider<ViewModelProviderFactory<DocumentUploadViewModel>> viewModelFactoryProvider;
    public final Provider<IUploadNavigatorProvider<IDocumentViewData>> uploadNavigationProvider;

    /**
     * Writes viewModelFactory before uploadNavigationProvider, asking each Provider again on every
     * call; the casts only restate the Providers' declared types.
     */
    public void injectMembers(DocumentUploadFragment documentUploadFragment) {
        injectViewModelFactory(documentUploadFragment, (ViewModelProviderFactory<DocumentUploadViewModel>) this.viewModelFactoryProvider.get());
        injectUploadNavigationProvider(documentUploadFragment, (IUploadNavigatorProvider<IDocumentViewData>) this.uploadNavigationProvider.get());
    }

    public DocumentUploadFragment_MembersInjector(
            Provider<ViewModelProviderFactory<DocumentUploadViewModel>> appbarbinding,
            Provider<IUploadNavigatorProvider<IDocumentViewData>> appbarbinding2) {
        this.viewModelFactoryProvider = appbarbinding;
        this.uploadNavigationProvider = appbarbinding2;
    }

    public static ZoneSelectionCallback<DocumentUploadFragment> create(
            Provider<ViewModelProviderFactory<DocumentUploadViewModel>> appbarbinding,
            Provider<IUploadNavigatorProvider<IDocumentViewData>> appbarbinding2) {
        return new DocumentUploadFragment_MembersInjector(appbarbinding, appbarbinding2);
    }

    /**
     * Unlike the error fragment injector, this fragment's navigator field is named
     * uploadNavigationProvider, and the setter name follows that field rather than
     * navigatorProvider.
     */
    public static void injectUploadNavigationProvider(DocumentUploadFragment documentUploadFragment,
            IUploadNavigatorProvider<IDocumentViewData> iUploadNavigatorProvider) {
        documentUploadFragment.uploadNavigationProvider = iUploadNavigatorProvider;
    }

    @ForDocumentUpload
    public static void injectViewModelFactory(DocumentUploadFragment documentUploadFragment,
            ViewModelProviderFactory<DocumentUploadViewModel> viewModelProviderFactory) {
        documentUploadFragment.viewModelFactory = viewModelProviderFactory;
    }
}

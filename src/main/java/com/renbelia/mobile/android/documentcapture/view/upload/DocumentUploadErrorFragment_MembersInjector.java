/*
 * Sets the two injected fields of a DocumentUploadErrorFragment from two Providers that are stored
 * at construction. injectMembers pulls one value from each Provider at call time. It hands each
 * value to a static setter that writes the fragment field directly, so those fields must be
 * reachable from this package. The static create and setter methods let callers build an injector,
 * or set a single field, without going through injectMembers.
 */
package com.renbelia.mobile.android.documentcapture.view.upload;

import injector.ZoneSelectionCallback;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

import com.renbelia.mobile.android.documentcapture.view.navigation.IUploadNavigatorProvider;

public final class DocumentUploadErrorFragment_MembersInjector implements ZoneSelectionCallback<DocumentUploadErrorFragment> {
    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    public final Provider<IUploadNavigatorProvider<IDocumentViewData>> navigatorProviderProvider;

    /**
     * Sets viewModelFactory before navigatorProvider. Each call asks both Providers again, so
     * whether two fragments share the same objects depends on how those Providers are scoped.
     */
    public void injectMembers(DocumentUploadErrorFragment documentUploadErrorFragment) {
        injectViewModelFactory(documentUploadErrorFragment, (ViewModelProvider.Factory) this.viewModelFactoryProvider.get());
        injectNavigatorProvider(documentUploadErrorFragment, (IUploadNavigatorProvider<IDocumentViewData>) this.navigatorProviderProvider.get());
    }

    public DocumentUploadErrorFragment_MembersInjector(Provider<ViewModelProvider.Factory> appbarbinding,
            Provider<IUploadNavigatorProvider<IDocumentViewData>> appbarbinding2) {
        this.viewModelFactoryProvider = appbarbinding;
        this.navigatorProviderProvider = appbarbinding2;
    }

    public static ZoneSelectionCallback<DocumentUploadErrorFragment> create(Provider<ViewModelProvider.Factory> appbarbinding,
            Provider<IUploadNavigatorProvider<IDocumentViewData>> appbarbinding2) {
        return new DocumentUploadErrorFragment_MembersInjector(appbarbinding, appbarbinding2);
    }

    public static void injectNavigatorProvider(DocumentUploadErrorFragment documentUploadErrorFragment,
            IUploadNavigatorProvider<IDocumentViewData> iUploadNavigatorProvider) {
        documentUploadErrorFragment.navigatorProvider = iUploadNavigatorProvider;
    }

    public static void injectViewModelFactory(DocumentUploadErrorFragment documentUploadErrorFragment,
            ViewModelProvider.Factory viewModelFactory) {
        documentUploadErrorFragment.viewModelFactory = viewModelFactory;
    }
}

/*
 * Builds a ViewModelProviderFactory typed to DocumentScanViewModel from a shared
 * ViewModelProviderMap. get() resolves the map from its provider. The static
 * providesSavedStateViewModelFactoryForDocumentCapture passes the map to the module's
 * savedStateViewModelFactoryForDocumentCapture and rejects null. The type argument ties the
 * returned factory to DocumentScanViewModel, so the graph can keep it apart from factories for
 * other view models built from the same map.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap;
import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentCaptureFactory implements Provider<ViewModelProviderFactory<DocumentScanViewModel>> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Supplies the ViewModelProviderMap the module builds from; it is resolved on each get(), not at
   * construction.
   */
  public final Provider<ViewModelProviderMap> provider;

  public IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentCaptureFactory(
      IdDocumentCaptureViewModelModule module, Provider<ViewModelProviderMap> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModelProviderFactory<DocumentScanViewModel> get() {
    // Each call resolves the map and asks the module for a factory again, so any reuse of one
    // factory depends on the module.
    return providesSavedStateViewModelFactoryForDocumentCapture(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentCaptureFactory create(
      IdDocumentCaptureViewModelModule module, Provider<ViewModelProviderMap> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForDocumentCaptureFactory(module, provider);
  }

  public static ViewModelProviderFactory<DocumentScanViewModel> providesSavedStateViewModelFactoryForDocumentCapture(
      IdDocumentCaptureViewModelModule instance, ViewModelProviderMap provider) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.savedStateViewModelFactoryForDocumentCapture(provider));
  }
}

/*
 * Produces a ViewModelProviderFactory typed to IdDocumentScanGuidelinesViewModel for a Dagger
 * graph. It follows the same steps as the DocumentScanViewModel variant, but calls the module's
 * savedStateViewModelFactoryForIdDocumentScanGuidelines. get() resolves a ViewModelProviderMap,
 * and the static providesSavedStateViewModelFactoryForIdDocumentScanGuidelines passes it to the
 * module and checks the result for null. The type argument lets the graph tell this factory apart
 * from others built from the same map.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelProviderMap;
import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.guidelines.IdDocumentScanGuidelinesViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForIdDocumentScanGuidelinesFactory implements Provider<ViewModelProviderFactory<IdDocumentScanGuidelinesViewModel>> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Holds the map source unresolved until get() is called.
   */
  public final Provider<ViewModelProviderMap> provider;

  public IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForIdDocumentScanGuidelinesFactory(
      IdDocumentCaptureViewModelModule module, Provider<ViewModelProviderMap> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModelProviderFactory<IdDocumentScanGuidelinesViewModel> get() {
    // No result is cached; the map lookup and the module call run on every invocation.
    return providesSavedStateViewModelFactoryForIdDocumentScanGuidelines(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForIdDocumentScanGuidelinesFactory create(
      IdDocumentCaptureViewModelModule module, Provider<ViewModelProviderMap> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesSavedStateViewModelFactoryForIdDocumentScanGuidelinesFactory(module, provider);
  }

  public static ViewModelProviderFactory<IdDocumentScanGuidelinesViewModel> providesSavedStateViewModelFactoryForIdDocumentScanGuidelines(
      IdDocumentCaptureViewModelModule instance, ViewModelProviderMap provider) {
    // checkNotNullFromProvides throws NullPointerException rather than returning a null factory.
    return Preconditions.checkNotNullFromProvides(instance.savedStateViewModelFactoryForIdDocumentScanGuidelines(provider));
  }
}

/*
 * Passes a GenericTextExtractionErrorViewModel to a Dagger graph as a ViewModel. The concrete
 * instance comes from the upstream provider when get() runs. The static
 * providesGenericTextExtractionErrorViewModel then routes it through the module's
 * genericTextExtractionErrorViewModel method and checks the result for null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.upload.GenericTextExtractionErrorViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesGenericTextExtractionErrorViewModelFactory implements Provider<ViewModel> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Supplies the concrete error view model; it is asked for a value only inside get().
   */
  public final Provider<GenericTextExtractionErrorViewModel> provider;

  public IdDocumentCaptureViewModelModule_ProvidesGenericTextExtractionErrorViewModelFactory(
      IdDocumentCaptureViewModelModule module,
      Provider<GenericTextExtractionErrorViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    // Every call performs both the upstream lookup and the module call afresh.
    return providesGenericTextExtractionErrorViewModel(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesGenericTextExtractionErrorViewModelFactory create(
      IdDocumentCaptureViewModelModule module,
      Provider<GenericTextExtractionErrorViewModel> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesGenericTextExtractionErrorViewModelFactory(module, provider);
  }

  public static ViewModel providesGenericTextExtractionErrorViewModel(
      IdDocumentCaptureViewModelModule instance, GenericTextExtractionErrorViewModel provider) {
    // A null from the module method ends in a NullPointerException from checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.genericTextExtractionErrorViewModel(provider));
  }
}

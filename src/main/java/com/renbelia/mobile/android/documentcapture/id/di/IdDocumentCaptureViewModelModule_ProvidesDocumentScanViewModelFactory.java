/*
 * Exposes a DocumentScanViewModel to a Dagger graph under the plain ViewModel type. get() resolves
 * the concrete view model from its provider and hands it to
 * IdDocumentCaptureViewModelModule.documentScanViewModel, whose result is returned as a ViewModel.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import androidx.lifecycle.ViewModel;

import com.renbelia.mobile.android.documentcapture.id.component.IdDocumentCaptureViewModelModule;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanViewModel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class IdDocumentCaptureViewModelModule_ProvidesDocumentScanViewModelFactory implements Provider<ViewModel> {
  public final IdDocumentCaptureViewModelModule module;

  /**
   * Resolved only inside get(), so creating this factory does not construct the view model.
   */
  public final Provider<DocumentScanViewModel> provider;

  public IdDocumentCaptureViewModelModule_ProvidesDocumentScanViewModelFactory(
      IdDocumentCaptureViewModelModule module, Provider<DocumentScanViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ViewModel get() {
    // No caching: each call resolves the view model again and calls the module again.
    return providesDocumentScanViewModel(module, provider.get());
  }

  public static IdDocumentCaptureViewModelModule_ProvidesDocumentScanViewModelFactory create(
      IdDocumentCaptureViewModelModule module, Provider<DocumentScanViewModel> provider) {
    return new IdDocumentCaptureViewModelModule_ProvidesDocumentScanViewModelFactory(module, provider);
  }

  public static ViewModel providesDocumentScanViewModel(IdDocumentCaptureViewModelModule instance,
      DocumentScanViewModel provider) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.documentScanViewModel(provider));
  }
}
